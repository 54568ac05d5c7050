/*
 * Handles the first-classic-turn feature by recording, through the game user events, that the user
 * finished a classic game turn.
 */
package com.drabenex.preguntados.override.storage.infrastructure.processor

import com.drabenex.preguntados.override.storage.core.domain.Feature
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessor
import com.drabenex.preguntados.user.events.GameUserEventsFactory

class ClassicGameTurnFinishedFeatureProcessor : FeatureProcessor {
    override fun canProcess(feature: Feature): Boolean =
            feature.name == "FIRST_CLASSIC_GAME_TURN_FINISHED"

    override fun process(feature: Feature) {
        // Repeats the name check so direct calls outside the chain ignore other features.
        if (!canProcess(feature)) return
        GameUserEventsFactory.getGameUserEvents().saveUserFinishedAClassicGameTurn()
    }

}
