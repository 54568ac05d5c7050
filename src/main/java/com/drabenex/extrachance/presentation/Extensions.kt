/*
 * Turns a View's clicks into an RxJava Observable. Subscribing installs a click listener that
 * emits the clicked view, and disposing the subscription clears the listener again through the
 * emitter's cancellable.
 */
package com.drabenex.extrachance.presentation

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

fun bindClickEmitter(view: View, emitter: ObservableEmitter<View>) {
    view.setOnClickListener {
        emitClick(emitter, it)
    }
    emitter.setCancellable { view.setOnClickListener(null) }
}

fun emitClick(emitter: ObservableEmitter<View>, view: View) {
    emitter.onNext(view)
}

fun View.onClickObservable(): Observable<View> =
    Observable.create { emitter: ObservableEmitter<View> ->
        bindClickEmitter(this, emitter)
    }
