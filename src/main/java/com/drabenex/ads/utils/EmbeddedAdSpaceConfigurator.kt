/*
 * Holds the activity, target view group and lifecycle owner for an embedded ad. Callers may set
 * customTrackingProperties in their configurator lambda before buildAdTargetConfig runs.
 */
package com.drabenex.ads.utils

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.drabenex.ads.core.domain.space.EmbeddedTargetViewSize
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig

class EmbeddedAdSpaceConfigurator(
    private val activity: Activity,
    private val targetViewGroup: ViewGroup,
    private val lifecycleOwner: LifecycleOwner
) {
    var customTrackingProperties: CustomTrackingProperties = CustomTrackingProperties.emptyTrackingProperties

    /**
     * The view size is always the mobile leaderboard, and tracking properties are passed as
     * currently set, which is empty by default.
     */
    internal fun buildAdTargetConfig() =
        EmbeddedAdTargetConfig(
            activity = activity,
            targetViewGroup = targetViewGroup,
            targetViewSize = EmbeddedTargetViewSize.MOBILE_LEADERBOARD,
            customTrackingProperties = customTrackingProperties,
            lifecycleOwner = lifecycleOwner
        )
}
