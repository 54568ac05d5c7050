/*
 * Supplies the feature card's drawables, open event and analytics placement for the feature named
 * pic_duel.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.domain.model.FeatureName

/**
 * The pic duel card. TreasureMineActivityObserver opens the game on OPEN_PIC_DUEL.
 */
object ElreRioConfiguration : FeatureConfiguration {
    /**
     * Declared on the object, not the interface, so code holding a FeatureConfiguration cannot
     * reach it.
     */
    val featureName = FeatureName("pic_duel")
    override val availableIconRes = R.drawable.ic_pic_duel_available_icon
    override val availableBackgroundRes = R.drawable.bg_pic_duel_card_body
    override val comingSoonIconRes = R.drawable.ic_pic_duel_next_icon
    override val openEvent = EventBusEvent("OPEN_PIC_DUEL")
    override val placement = "pic_duel"
}
