/*
 * Handles the classic-tutorial-finished feature by marking four tutorial keys as shown through the
 * tutorial manager, using the application context.
 */
package com.drabenex.preguntados.override.storage.infrastructure.processor

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.override.storage.core.domain.Feature
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessor
import com.drabenex.preguntados.ui.tutorial.TutorialManager

class ClassicGameTutorialCompletedFeatureProcessor(private val tutorialManager: TutorialManager) : FeatureProcessor {
    override fun canProcess(feature: Feature): Boolean =
            feature.name == "CLASSIC_GAME_TUTORIAL_FINISHED"

    override fun process(feature: Feature) {
        // Repeats the name check so a direct call with any other feature does nothing.
        if (!canProcess(feature)) return
        with(AndroidComponentsFactory.provideContext()) {
            // Each key is set independently; covering another tutorial with this override means
            // adding its key here.
            tutorialManager.setTutorialShowed(this, "tutorial_spin")
            tutorialManager.setTutorialShowed(this, "is_showing_start_tutorial")
            tutorialManager.setTutorialShowed(this, "first_wrong_answer")
            tutorialManager.setTutorialShowed(this, "tutorial_opponent_selector")
        }

    }

}
