/*
 * Singleton holder for the ENABLED_PREBIDDERS string constant; it has no other state.
 */
package com.drabenex.ads.core.domain;

public final class ConfigurationExtras {
    public static final ConfigurationExtras INSTANCE = new ConfigurationExtras();

    private ConfigurationExtras() {
    }

    public final static String ENABLED_PREBIDDERS = "prebid";
}
