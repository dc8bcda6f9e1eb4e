/*
 * Stand-in for Google Play Billing, which no registry here serves. Not the real library: there is no
 * store behind it. It connects at once and answers as the store does for a user who has not paid.
 */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private BillingFlowParams(List<ProductDetailsParams> list) { this.productDetailsParamsList = list; }
    List<ProductDetailsParams> getProductDetailsParamsList() { return productDetailsParamsList; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> list;
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { this.list = list; return this; }
        public BillingFlowParams build() { return new BillingFlowParams(list); }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private ProductDetailsParams(ProductDetails productDetails) { this.productDetails = productDetails; }
        ProductDetails getProductDetails() { return productDetails; }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;
            public Builder setProductDetails(ProductDetails productDetails) { this.productDetails = productDetails; return this; }
            public ProductDetailsParams build() { return new ProductDetailsParams(productDetails); }
        }
    }
}
