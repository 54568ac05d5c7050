/*
 * Adapts an animation listener to one callback: only the end of the animation runs the given
 * action, and start and repeat do nothing.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view

import android.view.animation.Animation

class OutlineAnimationListener(val action: () -> Unit): Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        action()
    }

    override fun onAnimationStart(animation: Animation) {

    }
}
