/*
 * A Runnable that completes the given Completable emitter when run.
 */
package com.drabenex.preguntados.ladder.presentation.progress

import io.reactivex.CompletableEmitter

internal class SlideInEndAction(private val emitter: CompletableEmitter) : Runnable {
    override fun run() {
        emitter.onComplete()
    }

}
