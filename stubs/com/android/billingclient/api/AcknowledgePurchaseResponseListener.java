// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (com.android.billingclient is not served here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
