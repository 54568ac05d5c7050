/*
 * Asks the tutorial manager whether the given tutorial step still has to be shown.
 * MarkAsViewTutorialClassicGameAction records steps as seen through the same manager type.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import android.content.Context
import com.drabenex.preguntados.ui.tutorial.TutorialManager

class ShouldShowTutorialClassicGameAction(
    private val tutorialManager: TutorialManager,
    private val context: Context
) {

    fun execute(step: String): Boolean {
        return tutorialManager.mustShowTutorial(context, step)
    }
}
