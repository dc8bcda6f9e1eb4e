/*
 * Stand-in for Google Play Billing, which no registry here serves. Not the real library: there is no
 * store behind it. It connects at once and answers as the store does for a user who has not paid.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
