/*
 * Mutable settings for a fullscreen ad target: activity, tracking properties, placement and an
 * auto-load flag. buildAdTargetConfig passes their current values into a new
 * FullscreenAdTargetConfig, so callers set what they need before building.
 */
package com.drabenex.ads.utils;

import android.app.Activity;

import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;

public final class FullscreenAdSpaceConfigurator {
    private final Activity activity;
    /**
     * Stays false unless setAutoLoad changes it.
     */
    private boolean autoLoad;
    private CustomTrackingProperties customTrackingProperties;
    /**
     * Stays null unless setPlacement is called, and is passed to the config as it is.
     */
    private String placement;

    public FullscreenAdSpaceConfigurator(Activity activity) {
        this.activity = activity;
        // Tracking properties default to the empty set so building works without calling the
        // setter.
        this.customTrackingProperties = CustomTrackingProperties.Companion.getEmptyTrackingProperties();
    }

    public final FullscreenAdTargetConfig buildAdTargetConfig$ads_proRelease() {
        // Reads the fields at call time, so setter calls made afterwards only affect later builds.
        return new FullscreenAdTargetConfig(this.activity, this.customTrackingProperties, this.placement, this.autoLoad);
    }

    public final boolean getAutoLoad() {
        return this.autoLoad;
    }

    public final CustomTrackingProperties getCustomTrackingProperties() {
        return this.customTrackingProperties;
    }

    public final String getPlacement() {
        return this.placement;
    }

    public final void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public final void setCustomTrackingProperties(CustomTrackingProperties customTrackingProperties) {
        this.customTrackingProperties = customTrackingProperties;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }
}
