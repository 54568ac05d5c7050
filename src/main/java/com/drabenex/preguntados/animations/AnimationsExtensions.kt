package com.drabenex.preguntados.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import io.reactivex.rxjava3.core.Completable

fun Animator.toCompletable(): Completable {
    return Completable.create { emitter ->
        this@toCompletable.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd also runs after cancel(), so a cancelled animator still signals
            // completion.
            override fun onAnimationEnd(animation: Animator) = emitter.onComplete()
        })
    }
        .doOnSubscribe { this@toCompletable.start() }
        .doOnDispose { this@toCompletable.cancel() }
}
