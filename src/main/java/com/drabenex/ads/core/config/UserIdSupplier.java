package com.drabenex.ads.core.config;

/**
 * A custom implementation for supplying the user ID
 */
public interface UserIdSupplier {

    String getUserId();

}
