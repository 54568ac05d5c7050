/*
 * Builds the view state for a feature the user can open now. It takes the available icon, the
 * background, the open event and the placement from a FeatureConfiguration, and passes null to
 * FeatureViewModel.
 */
package com.drabenex.preguntados.ladder.presentation.features

import androidx.annotation.DrawableRes
import com.drabenex.preguntados.eventbus.core.EventBusEvent

data class AvailableFeatureViewModel(
    @DrawableRes val iconRes: Int,
    @DrawableRes val backgroundRes: Int,
    val openEvent: EventBusEvent,
    val remainingTimeInSeconds: Long,
    val placement: String
) : FeatureViewModel(null) {
    companion object {
        /**
         * The remaining time comes from the caller, not from the configuration.
         */
        fun of(configuration: FeatureConfiguration, remainingTimeInSeconds: Long) = AvailableFeatureViewModel(
            configuration.availableIconRes,
            configuration.availableBackgroundRes,
            configuration.openEvent,
            remainingTimeInSeconds,
            configuration.placement
        )
    }
}
