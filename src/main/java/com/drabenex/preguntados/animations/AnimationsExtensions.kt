/*
 * Wraps an Animator as a Completable that starts the animation on subscribe, completes when it
 * ends, and cancels it on dispose.
 */
package com.drabenex.preguntados.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import io.reactivex.rxjava3.core.Completable

fun Animator.toCompletable(): Completable {
    return Completable.create { emitter ->
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = emitter.onComplete()
        }
        this@toCompletable.addListener(listener)
        // Detaches the listener on dispose or completion, so a reused Animator never signals an
        // old emitter.
        emitter.setCancellable { this@toCompletable.removeListener(listener) }
    }
        .doOnSubscribe { this@toCompletable.start() }
        .doOnDispose { this@toCompletable.cancel() }
}
