/*
 * Holds the activity, lifecycle owner and an optional placement for a fullscreen ad, wrapping the
 * caller's tracking properties in AppCustomTrackingProperties for AdTargetConfig.
 */
package com.drabenex.ads.core.space.domain

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

class FullscreenAdTargetConfig(
    val activity: Activity,
    customTrackingProperties: CustomTrackingProperties,
    placement: String? = null,
    val lifecycleOwner: LifecycleOwner
) : AdTargetConfig(AppCustomTrackingProperties(customTrackingProperties)) {
    /**
     * A var, so placement can be set or cleared after construction; null when none was given.
     */
    var placement = placement

    /**
     * Uses empty tracking properties and no placement.
     */
    constructor(
        activity: Activity,
        lifecycleOwner: LifecycleOwner
    ) : this(
        activity,
        CustomTrackingProperties.emptyTrackingProperties,
        null,
        lifecycleOwner
    )

    constructor(
        activity: Activity,
        customTrackingProperties: CustomTrackingProperties,
        lifecycleOwner: LifecycleOwner
    ) : this(
        activity,
        customTrackingProperties,
        null,
        lifecycleOwner
    )
}
