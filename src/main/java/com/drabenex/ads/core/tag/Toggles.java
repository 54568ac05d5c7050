/*
 * Gathers the string keys used to look up feature toggles as constants, in a holder whose private
 * constructor leaves INSTANCE as its only object.
 */
package com.drabenex.ads.core.tag;

public final class Toggles {

    /**
     * These are compile-time String constants, so their values are copied into the code that uses
     * them, and that code must be rebuilt after any value changes.
     */
    public static final String adMobNotAdapterInitEnabled = "admob_no_adapter_init_enabled";
    public static final String adsMetricsEnabled = "is_ads_metrics_service_enabled";
    public static final String processorDefaultEnabled = "xmetrics_processor_default_enabled";
    public static final String dfpEmbeddedCacheDisabled = "dfp_embedded_cache_disabled";
    public static final String webviewCrashTrackingEnabled = "is_webview_crash_tracking_enabled";
    public static final String xMetricsProcessorEnabled = "xmetrics_processor_enabled";
    public static final String xmediatorEnabled = "xmediator_enabled";
    public static final String localTrackedEventsConfigEnabled = "local_events_tacker_config_enabled";
    public static final String adSpaceLifecycleRefactorEnabled = "ad_space_lifecycle_refactor_enabled";


    /**
     * The only instance, since the constructor below is private.
     */
    public static final Toggles INSTANCE = new Toggles();

    private Toggles() {
    }
}
