/*
 * Supplies a fixed base URL, ending in "/" as Retrofit requires, used when the builder's host
 * default bit is set.
 */
package com.drabenex.ads.manager;

public final class DefaultHostSupplier implements HostSupplier {

    @Override
    public String getHost() {
        return "http://proxy.example:4000/api/ads/";
    }
}
