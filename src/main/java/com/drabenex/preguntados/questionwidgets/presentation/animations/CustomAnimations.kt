package com.drabenex.preguntados.questionwidgets.presentation.animations

import android.view.View

/**
 * The question screen's view animations: the answers entering one after another, and the press
 * and release of the power-up buttons.
 */
object CustomAnimations {

    private const val ANSWER_IN_DURATION_MILLIS = 250L
    private const val ANSWER_IN_DELAY_STEP_MILLIS = 100L
    private const val PRESS_DURATION_MILLIS = 100L
    private const val PRESSED_SCALE = 0.9f

    enum class ButtonAction { PRESS, RELEASE }

    /**
     * Fades the view in and slides it up from below; index orders the answers, each one starting a
     * step after the one before it.
     */
    fun answersInAnimation(view: View, index: Int) {
        view.alpha = 0f
        view.translationY = view.resources.displayMetrics.density * 40
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setStartDelay(index * ANSWER_IN_DELAY_STEP_MILLIS)
            .setDuration(ANSWER_IN_DURATION_MILLIS)
            .start()
    }

    /**
     * PRESS shrinks the view a little, RELEASE brings it back to its size.
     */
    fun powerUpPressAnimation(view: View, action: ButtonAction) {
        val scale = if (action == ButtonAction.PRESS) PRESSED_SCALE else 1f
        view.animate().cancel()
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setStartDelay(0)
            .setDuration(PRESS_DURATION_MILLIS)
            .start()
    }
}
