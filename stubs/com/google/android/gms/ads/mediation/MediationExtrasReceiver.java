// Stand-in for Google Mobile Ads' MediationExtrasReceiver (play-services-ads is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
