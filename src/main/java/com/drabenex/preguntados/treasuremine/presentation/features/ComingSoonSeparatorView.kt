/*
 * A separator inflated from its own layout whose only behaviour is a 250 ms fade to full opacity.
 * The fade is wrapped as a Completable so callers can chain it with other entrance animations.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.drabenex.preguntados.treasuremine.R

import io.reactivex.rxjava3.core.Completable

internal class ComingSoonSeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_coming_soon_separator, this)
    }

    fun playFadeIn() = Completable.create { emitter ->
        fadeIn { emitter.onComplete() }
    }

    /**
     * The fade runs from the view's current alpha. If alpha is already 1, nothing visibly changes,
     * but the callback still fires after 250 ms.
     */
    private fun fadeIn(callback: () -> Unit) {
        animate()
            .alpha(1.0f)
            .setDuration(250)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { callback() }
            .start()
    }

}
