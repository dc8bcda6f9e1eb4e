/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Not the real SDK: there is no ad
 * server behind it, so no advert ever loads; each load reports its failure through the listener
 * the app passes in.
 */
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {
    private final List<String> testDeviceIds;
    private RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }
    public List<String> getTestDeviceIds() { return testDeviceIds; }

    public static final class Builder {
        private List<String> testDeviceIds;
        public Builder setTestDeviceIds(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; return this; }
        public RequestConfiguration build() { return new RequestConfiguration(testDeviceIds); }
    }
}
