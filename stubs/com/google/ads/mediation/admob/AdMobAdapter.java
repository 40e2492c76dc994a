// Stand-in for Google Mobile Ads' AdMobAdapter (play-services-ads is not served here): only the key for network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
