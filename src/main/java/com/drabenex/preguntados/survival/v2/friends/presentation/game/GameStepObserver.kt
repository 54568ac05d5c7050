/*
 * Maps each game step to a screen. QUESTION shows a question fragment at once. FINISH and
 * QUESTION_RESULT navigate after TRANSITION_TO_NEXT_SCREEN_DELAY (3000 ms), posted through a
 * Handler on the calling thread's looper. A null step or any other step is ignored.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game

import android.os.Handler

import com.drabenex.preguntados.survival.v2.presentation.game.GameStep
import com.drabenex.preguntados.survival.v2.presentation.game.question.newlayout.QuestionFragment

internal class GameStepObserver(private val activity: PrivateGameActivity) : (GameStep?) -> Unit {

    override fun invoke(step: GameStep?) {
        when (step) {
            GameStep.QUESTION -> activity.navigateTo(QuestionFragment())
            GameStep.FINISH ->  Handler().postDelayed(
                GameFinishNavigation(activity),
                PrivateGameActivity.TRANSITION_TO_NEXT_SCREEN_DELAY
            )
            GameStep.QUESTION_RESULT -> Handler().postDelayed(
                ResultNavigation(activity),
                PrivateGameActivity.TRANSITION_TO_NEXT_SCREEN_DELAY
            )
            else -> {}
        }
    }

}
