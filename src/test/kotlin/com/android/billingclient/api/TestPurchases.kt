package com.android.billingclient.api

/**
 * Test code only: sets the billing stand-in's user to one who pays. The stand-in answers unpaid;
 * nothing outside the tests can change that.
 */
object TestPurchases {
    /** The user pays for [productId] in the next purchase flow (the purchase is not yet acknowledged). */
    fun pay(productId: String) {
        BillingClient.OWNED.add(Purchase(listOf(productId), "test-purchase-token", Purchase.PurchaseState.PURCHASED))
    }

    /** Back to a user who has not paid. */
    fun clear() = BillingClient.OWNED.clear()
}
