/*
 * Records through the tutorial manager that the given tutorial step has been shown, using the
 * context this action holds.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import android.content.Context
import com.drabenex.preguntados.ui.tutorial.TutorialManager

class MarkAsViewTutorialClassicGameAction(
    private val tutorialManager: TutorialManager,
    private val context: Context
) {

    fun execute(step: String) {
        tutorialManager.setTutorialShowed(context, step)
    }
}
