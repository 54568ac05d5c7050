/*
 * Presentation state for a feature that is not open yet. It is built from the configuration's
 * coming-soon icon and placement plus a remaining time that ComingSoonFeatureView counts down.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import androidx.annotation.DrawableRes

data class ComingSoonFeatureViewModel(
    @DrawableRes val iconRes: Int,
    val remainingTimeInSeconds: Long,
    val placement: String
) : FeatureViewModel() {
    companion object {
        fun of(configuration: FeatureConfiguration, remainingTimeInSeconds: Long) =
            ComingSoonFeatureViewModel(
                configuration.comingSoonIconRes,
                remainingTimeInSeconds,
                configuration.placement
            )
    }
}
