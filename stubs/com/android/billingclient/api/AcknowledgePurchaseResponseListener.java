// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing Library, not on Maven Central).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
