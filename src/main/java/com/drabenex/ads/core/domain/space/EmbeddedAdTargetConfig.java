/*
 * Configures an embedded ad: the context, the view group that hosts the ad, a view size and
 * tracking properties. The four-argument constructor null-checks every argument. The shorter
 * constructors go through the mask constructor, which fills in defaults: MOBILE_LEADERBOARD for
 * the size and the shared empty instance for tracking.
 */
package com.drabenex.ads.core.domain.space;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmbeddedAdTargetConfig extends AdTargetConfig {
    private final Context context;
    private final ViewGroup targetViewGroup;
    private final EmbeddedTargetViewSize targetViewSize;

    public final Context getContext() {
        return this.context;
    }

    public final ViewGroup getTargetViewGroup() {
        return this.targetViewGroup;
    }

    public final EmbeddedTargetViewSize getTargetViewSize() {
        return this.targetViewSize;
    }

    /**
     * The tracking properties are passed to the superclass before the null checks run, though a
     * null still throws before the constructor returns.
     */
    public EmbeddedAdTargetConfig(Context context, ViewGroup targetViewGroup, EmbeddedTargetViewSize targetViewSize, CustomTrackingProperties customTrackingProperties) {
        super(customTrackingProperties, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(targetViewGroup, "targetViewGroup");
        Intrinsics.checkParameterIsNotNull(targetViewSize, "targetViewSize");
        Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
        this.context = context;
        this.targetViewGroup = targetViewGroup;
        this.targetViewSize = targetViewSize;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public EmbeddedAdTargetConfig(Context context, ViewGroup targetViewGroup, EmbeddedTargetViewSize targetViewSize, CustomTrackingProperties customTrackingProperties, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are read, so the context and view group are always used as passed. For
        // example, mask 12 sets both, giving MOBILE_LEADERBOARD and empty tracking whatever values
        // were passed in.
        this(context, targetViewGroup,
                (mask & 4) != 0 ? EmbeddedTargetViewSize.MOBILE_LEADERBOARD : targetViewSize,
                (mask & 8) != 0 ? CustomTrackingProperties.Companion.getEmptyTrackingProperties() : customTrackingProperties);
    }

    public EmbeddedAdTargetConfig(Context context, ViewGroup targetViewGroup, EmbeddedTargetViewSize targetViewSize) {
        // Mask 8 swaps the null tracking argument for the empty instance, which is what lets it
        // pass the null check.
        this(context, targetViewGroup, targetViewSize, (CustomTrackingProperties)null, 8, (DefaultConstructorMarker)null);
    }

    public EmbeddedAdTargetConfig(Context context, ViewGroup targetViewGroup) {
        // Mask 12 replaces both the null size and the null tracking argument.
        this(context, targetViewGroup, (EmbeddedTargetViewSize)null, (CustomTrackingProperties)null, 12, (DefaultConstructorMarker)null);
    }
}
