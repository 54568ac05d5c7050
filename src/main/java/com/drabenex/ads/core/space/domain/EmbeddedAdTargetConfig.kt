/*
 * Bundles what an embedded ad needs for placement: host activity, target view group, requested
 * size and lifecycle owner, while the caller's tracking properties are wrapped in
 * AppCustomTrackingProperties before being passed to AdTargetConfig.
 */
package com.drabenex.ads.core.space.domain

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.drabenex.ads.core.domain.space.EmbeddedTargetViewSize

class EmbeddedAdTargetConfig(
    val activity: Activity,
    val targetViewGroup: ViewGroup,
    val targetViewSize: EmbeddedTargetViewSize,
    customTrackingProperties: CustomTrackingProperties,
    val lifecycleOwner: LifecycleOwner
) : AdTargetConfig(AppCustomTrackingProperties(customTrackingProperties)) {
    /**
     * Defaults to MOBILE_LEADERBOARD size and the shared empty tracking properties.
     */
    constructor(
        activity: Activity,
        targetViewGroup: ViewGroup,
        lifecycleOwner: LifecycleOwner
    ) : this(
        activity,
        targetViewGroup,
        EmbeddedTargetViewSize.MOBILE_LEADERBOARD, CustomTrackingProperties.emptyTrackingProperties,
        lifecycleOwner
    )

    /**
     * Keeps the caller's size but uses the shared empty tracking properties.
     */
    constructor(
        activity: Activity,
        targetViewGroup: ViewGroup,
        targetViewSize: EmbeddedTargetViewSize,
        lifecycleOwner: LifecycleOwner
    ) : this(
        activity,
        targetViewGroup,
        targetViewSize, CustomTrackingProperties.emptyTrackingProperties,
        lifecycleOwner
    )
}
