@file:JvmName("RewardBoardViewKt")

package com.drabenex.preguntados.elrerio.match.presentation.rewards

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.drabenex.preguntados.elrerio.common.presentation.extensions.identityScale

// Fades and scales the view in with a slight overshoot, then settles it back to normal size.
fun View.popIn(action: () -> Unit) {
    // The start state is reset on every call, so the view grows from a quarter size and
    // transparent to 1.1 over 300 ms, after a 200 ms delay.
    alpha = 0F
    scaleX = 0.25F
    scaleY = 0.25F
    animate()
        .alpha(1F)
        .scaleX(1.1F)
        .scaleY(1.1F)
        .setStartDelay(200)
        .setDuration(300)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { scaleBackThen(action) }
        .start()
}

/**
 * The caller's action is handed on here rather than run when the grow step ends.
 */
private fun View.scaleBackThen(action: () -> Unit) {
    identityScale(100, action)
}
