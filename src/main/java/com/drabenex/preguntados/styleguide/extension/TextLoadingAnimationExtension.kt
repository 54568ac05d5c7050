/*
 * Animates a TextView with trailing dots while loading. The returned controller must be started
 * explicitly, and stopping restores the plain text.
 */
package com.drabenex.preguntados.styleguide.extension

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.TextView

fun TextView.setTextAsLoading(text: String): LoadingAnimationController {
    return createLoadingController(this, text)
}

fun TextView.setTextAsLoading(textRes: Int): LoadingAnimationController {
    return createLoadingController(this, resources.getString(textRes))
}

private fun createLoadingController(
    textView: TextView,
    textToShow: String,
) : LoadingAnimationController {
    val animator = createAnimator(textView, textToShow)
    return object : LoadingAnimationController {
        override fun start() {
            animator.start()
        }

        override fun stop() {
            textView.text = textToShow
            // Ending jumps to the final value 4, which updateLoadingText ignores, so the plain
            // text set above stays.
            animator.end()
        }
    }
}

private fun createAnimator(view: TextView, text: String): Animator {
    // Cycles from 1 to 4 every 2000 ms forever; values 1 to 3 append one to three dots.
    return ValueAnimator.ofInt(1, 4).apply {
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { updateLoadingText(view, text, it) }
        duration = 2000
    }
}

private fun updateLoadingText(view: TextView, text: String, valueAnimator: ValueAnimator) {
    // Value 4 matches no branch, so the text is left unchanged.
    when (valueAnimator.animatedValue) {
        1 -> view.text = text + "."
        2 -> view.text = text + ".."
        3 -> view.text = text + "..."
    }
}
