/*
 * Presentation state for a feature that can be opened now: its available-state icon and
 * background, the event to post when it is opened, its remaining time and its placement. The
 * factory copies everything except the remaining time from a FeatureConfiguration.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import androidx.annotation.DrawableRes

import com.drabenex.preguntados.eventbus.core.EventBusEvent

internal data class AvailableFeatureViewModel(
    @DrawableRes val iconRes: Int,
    @DrawableRes val backgroundRes: Int,
    val openEvent: EventBusEvent,
    val remainingTimeInSeconds: Long,
    val placement: String
) : FeatureViewModel() {
    companion object {
        fun of(configuration: FeatureConfiguration, remainingTimeInSeconds: Long): AvailableFeatureViewModel =
            AvailableFeatureViewModel(
                configuration.availableIconRes,
                configuration.availableBackgroundRes,
                configuration.openEvent,
                remainingTimeInSeconds,
                configuration.placement
            )
    }
}
