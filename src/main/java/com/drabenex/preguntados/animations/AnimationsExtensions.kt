package com.drabenex.preguntados.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ht.b_2

fun Animator.toCompletable(): b_2 {
    return b_2.m { emitter ->
        this@toCompletable.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd also runs after cancel(), so a cancelled animator still signals
            // completion.
            override fun onAnimationEnd(animation: Animator) = emitter.onComplete()
        })
    }
        .w { this@toCompletable.start() }
        .t { this@toCompletable.cancel() }
}
