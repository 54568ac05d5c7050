/*
 * Lets an Animation take optional start, end and repeat lambdas in place of a full listener. Each
 * call replaces any earlier listener, and a callback is skipped when its lambda or the animation
 * passed in is null.
 */
package com.drabenex.preguntados.androidextensions

import android.view.animation.Animation

fun Animation.setAnimationListener(
    onStart: ((Animation) -> Unit)? = null,
    onEnd: ((Animation) -> Unit)? = null,
    onRepeat: ((Animation) -> Unit)? = null,
) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animation?.let { onStart?.invoke(it) }
        }

        override fun onAnimationEnd(animation: Animation?) {
            animation?.let { onEnd?.invoke(it) }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            animation?.let { onRepeat?.invoke(it) }
        }
    })
}
