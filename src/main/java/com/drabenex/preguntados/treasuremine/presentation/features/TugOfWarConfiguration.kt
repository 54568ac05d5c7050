/*
 * Gives the tug of war feature card its drawables, the event that opens it and its analytics
 * placement, under the feature name tug_of_war.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.domain.model.FeatureName

/**
 * The tug of war card. TreasureMineActivityObserver opens the game on OPEN_TUG_OF_WAR.
 */
object TugOfWarConfiguration : FeatureConfiguration {
    /**
     * An extra member beyond FeatureConfiguration, reachable only through TugOfWarConfiguration
     * itself.
     */
    val featureName = FeatureName("tug_of_war")
    override val availableIconRes = R.drawable.ic_tug_of_war_available_ladder
    override val availableBackgroundRes = R.drawable.bg_tug_of_war_card_ladder
    override val comingSoonIconRes = R.drawable.ic_tug_of_war_coming_ladder
    override val openEvent = EventBusEvent("OPEN_TUG_OF_WAR")
    override val placement = "tug_of_war"
}
