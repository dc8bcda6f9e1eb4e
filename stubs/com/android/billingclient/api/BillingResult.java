/*
 * Stand-in for Google Play Billing, which no registry here serves. Not the real library: there is no
 * store behind it. It connects at once and answers as the store does for a user who has not paid.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private BillingResult(int responseCode) { this.responseCode = responseCode; }
    static BillingResult of(int responseCode) { return new BillingResult(responseCode); }
    public int getResponseCode() { return responseCode; }
}
