/*
 * Holds one shared instance and a single string constant, "prebid", under ENABLED_PREBIDDERS.
 */
package com.drabenex.ads.core.config.domain;

public final class ConfigurationExtras {

    public final static ConfigurationExtras INSTANCE = new ConfigurationExtras();

    public final static String ENABLED_PREBIDDERS = "prebid";

    private ConfigurationExtras(){

    }
}
