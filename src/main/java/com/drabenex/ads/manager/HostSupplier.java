package com.drabenex.ads.manager;

/**
 * Gives the base URL of the ad manager server.
 */
public interface HostSupplier {

    String getHost();
}
