package com.drabenex.extrachance.presentation

import android.view.View
import reactive.Emitter
import reactive.Observable2

fun bindClickEmitter(view: View, emitter: Emitter) {
    view.setOnClickListener {
        emitClick(emitter, it)
    }
}

fun emitClick(emitter: Emitter, view: View) {
    emitter.onNext(view)
}

/**
 * Each subscription sets a new click listener on this view, which replaces any listener already on
 * it.
 */
fun View.onClickObservable(): Observable2<View> =
    Observable2.create { emitter: Emitter ->
        bindClickEmitter(this, emitter)
    }
