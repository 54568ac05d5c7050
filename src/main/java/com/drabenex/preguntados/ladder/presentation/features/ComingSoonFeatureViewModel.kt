/*
 * Builds the view state for a feature that is not open yet. From the configuration it keeps only
 * the coming-soon icon and the placement, and it adds the caller's remaining seconds.
 */
package com.drabenex.preguntados.ladder.presentation.features

import androidx.annotation.DrawableRes

data class ComingSoonFeatureViewModel(
    @DrawableRes val iconRes: Int,
    val remainingTimeInSeconds: Long,
    val placement: String
) : FeatureViewModel(null) {
    companion object {
        fun of(configuration: FeatureConfiguration, remainingTimeInSeconds: Long) = ComingSoonFeatureViewModel(
            configuration.comingSoonIconRes,
            remainingTimeInSeconds,
            configuration.placement
        )
    }
}
