/*
 * Wraps a no-argument callback as an RxJava Consumer that runs it on every lifecycle event it
 * receives, whatever the event's value.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view

import io.reactivex.functions.Consumer

internal class LifecycleEventCallbackConsumer(private val callback: () -> Unit) :
    Consumer<SingleModeQuestionWithImageFragment.LifecycleEvent> {
    override fun accept(event: SingleModeQuestionWithImageFragment.LifecycleEvent) {
        callback()
    }
}
