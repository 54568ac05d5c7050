/*
 * Configures a fullscreen ad: the activity, tracking properties, an optional placement that can be
 * changed through its setter, and an autoLoad flag. The full constructor rejects a null activity
 * or null tracking properties. The shorter constructors go through the mask constructor, which
 * supplies the defaults: empty tracking, null placement and autoLoad false.
 */
package com.drabenex.ads.core.domain.space;

import android.app.Activity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenAdTargetConfig extends AdTargetConfig {
    private final Activity activity;
    private final boolean autoLoad;
    private String placement;

    public final Activity getActivity() {
        return this.activity;
    }

    public final boolean getAutoLoad() {
        return this.autoLoad;
    }

    public final String getPlacement() {
        return this.placement;
    }

    /**
     * A placement may be null, and nothing here checks it.
     */
    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public FullscreenAdTargetConfig(Activity activity, CustomTrackingProperties customTrackingProperties, String placement, boolean autoLoad) {
        super(customTrackingProperties, null);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
        this.activity = activity;
        this.placement = placement;
        this.autoLoad = autoLoad;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public FullscreenAdTargetConfig(Activity activity, CustomTrackingProperties customTrackingProperties, String placement, boolean autoLoad, int mask, DefaultConstructorMarker marker) {
        // Bit 2 gives the empty tracking instance, bit 4 a null placement, and bit 8 autoLoad
        // false; the activity is never replaced.
        this(activity,
                (mask & 2) != 0 ? CustomTrackingProperties.Companion.getEmptyTrackingProperties() : customTrackingProperties,
                (mask & 4) != 0 ? null : placement,
                (mask & 8) != 0 ? false : autoLoad);
    }

    public FullscreenAdTargetConfig(Activity activity) {
        // Mask 14 is 2+4+8, so all three defaults apply.
        this(activity, (CustomTrackingProperties)null, (String)null, false, 14, (DefaultConstructorMarker)null);
    }

    public FullscreenAdTargetConfig(Activity activity, CustomTrackingProperties customTrackingProperties) {
        // Mask 12 defaults the placement and autoLoad; the given tracking properties must not be
        // null.
        this(activity, customTrackingProperties, (String)null, false, 12, (DefaultConstructorMarker)null);
    }

    public FullscreenAdTargetConfig(Activity activity, CustomTrackingProperties customTrackingProperties, String placement) {
        // Mask 8 defaults only autoLoad, to false.
        this(activity, customTrackingProperties, placement, false, 8, (DefaultConstructorMarker)null);
    }
}
