/*
 * Holds what an embedded ad needs (a context, the target view group and tracking properties) and
 * turns it into an EmbeddedAdTargetConfig. Context and view group are fixed at construction.
 * Tracking properties can be replaced up to the moment of building, and each build reads their
 * current value.
 */
package com.drabenex.ads.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;

public final class EmbeddedAdSpaceConfigurator {
    private final Context context;
    private CustomTrackingProperties customTrackingProperties;
    private final ViewGroup targetViewGroup;

    public final CustomTrackingProperties getCustomTrackingProperties() {
        return this.customTrackingProperties;
    }

    public final void setCustomTrackingProperties(CustomTrackingProperties customTrackingProperties) {
        this.customTrackingProperties = customTrackingProperties;
    }

    public EmbeddedAdSpaceConfigurator(Context context, ViewGroup targetViewGroup) {
        this.context = context;
        this.targetViewGroup = targetViewGroup;
        // Starts with the empty tracking properties, so building without calling the setter still
        // passes a value.
        this.customTrackingProperties = CustomTrackingProperties.Companion.getEmptyTrackingProperties();
    }

    public final EmbeddedAdTargetConfig buildAdTargetConfig$ads_proRelease() {
        // Returns a new config on each call, so later setter calls do not change configs already
        // built.
        return new EmbeddedAdTargetConfig(this.context, this.targetViewGroup, null, this.customTrackingProperties, 4, null);
    }
}
