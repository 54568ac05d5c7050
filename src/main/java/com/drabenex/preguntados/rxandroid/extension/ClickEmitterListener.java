/*
 * Forwards each click to an Rx emitter by passing the clicked view to onNext, holding no other
 * state.
 */
package com.drabenex.preguntados.rxandroid.extension;

import android.view.View;

import io.reactivex.ObservableEmitter;

final class ClickEmitterListener implements View.OnClickListener {
    final ObservableEmitter emitter;

    ClickEmitterListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onClick(View it) {
        this.emitter.onNext(it);
    }
}
