/*
 * Adds a touch listener to a power-up button. On finger down it plays a press animation; on finger
 * up it plays the release animation and then runs the use callback.
 */
@file:JvmName("PowerUpButtonExtensionsKt")

package com.drabenex.preguntados.questionwidgets.presentation.powerup.button

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import com.drabenex.preguntados.questionwidgets.presentation.animations.CustomAnimations

@SuppressLint("ClickableViewAccessibility")
fun PowerUpButtonView.setPowerUpClickListener(
    view: View,
    usePowerUpCallback: () -> Unit
) {
    view.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.animatePress()
            MotionEvent.ACTION_UP -> view.animateReleaseAndUse(usePowerUpCallback)
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return@setOnTouchListener false
    }
}

private fun View.animatePress() {
    CustomAnimations.powerUpPressAnimation(this, CustomAnimations.ButtonAction.PRESS)
}

private fun View.animateReleaseAndUse(usePowerUp: () -> Unit) {
    CustomAnimations.powerUpPressAnimation(this, CustomAnimations.ButtonAction.RELEASE)
    usePowerUp()
}
