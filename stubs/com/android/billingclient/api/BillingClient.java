/*
 * Stand-in for Google Play Billing, which no registry here serves. Not the real library: there is no
 * store behind it. It connects at once and answers as the store does for a user who has not paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** The purchases this user owns. Empty: the user has not paid; only code among the tests adds to it. */
    static final List<Purchase> OWNED = Collections.synchronizedList(new ArrayList<>());

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        private BillingResponseCode() {}
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private Builder() {}
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)));
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProducts()) details.add(new ProductDetails(product.getProductId()));
        main.post(() -> responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), details));
    }

    /** No store takes payment: the flow ends as cancelled, unless a test has put a purchase of the product in OWNED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        List<Purchase> owned = new ArrayList<>();
        synchronized (OWNED) { for (Purchase p : OWNED) if (p.getProducts().contains(productId)) owned.add(p); }
        main.post(() -> {
            if (owned.isEmpty()) listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null);
            else listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK), owned);
        });
        return BillingResult.of(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned;
        synchronized (OWNED) { owned = new ArrayList<>(OWNED); }
        responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), owned);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_UNAVAILABLE;
        synchronized (OWNED) {
            for (Purchase p : OWNED) if (p.getPurchaseToken().equals(params.getPurchaseToken())) { p.acknowledge(); code = BillingResponseCode.OK; }
        }
        responseListener.onAcknowledgePurchaseResponse(BillingResult.of(code));
    }
}
