/*
 * Wraps clicks on a View as an Observable: the create block sets a click listener that passes the
 * clicked view to the emitter.
 */
package com.drabenex.preguntados.rxandroid.extension

import android.view.View
import ht.Observable
import ht.ObservableEmitter

fun View.onClickObservable(): Observable<View> =
    Observable.create { emitter ->
        bindClickEmitter(this, emitter)
    }


private fun bindClickEmitter(view: View, emitter: ObservableEmitter<View>) {
    view.setOnClickListener {
        emitClick(emitter, it)
    }
    // Cancelling clears the listener; a View holds one click listener, so a later subscription
    // replaces an earlier one's listener.
    emitter.setCancellable { view.setOnClickListener(null) }
}

private fun emitClick(emitter: ObservableEmitter<View>, it: View) {
    emitter.onNext(it)
}
