package com.drabenex.preguntados.treasuremine.presentation.features

import androidx.annotation.DrawableRes

import com.drabenex.preguntados.eventbus.core.EventBusEvent

/**
 * What a feature card of the treasure mine shows and sends: its icons, its card background, the
 * event that opens the feature and the analytics placement.
 */
interface FeatureConfiguration {
    @get:DrawableRes
    val availableIconRes: Int

    @get:DrawableRes
    val availableBackgroundRes: Int

    @get:DrawableRes
    val comingSoonIconRes: Int

    val openEvent: EventBusEvent

    val placement: String
}
