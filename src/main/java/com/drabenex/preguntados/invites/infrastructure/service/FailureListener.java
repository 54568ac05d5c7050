/*
 * Bridges a Tasks failure callback to RxJava: the exception from a failed task is passed on as the
 * error of the Single's emitter.
 */
package com.drabenex.preguntados.invites.infrastructure.service;

import com.google.android.gms.tasks.OnFailureListener;

import org.jetbrains.annotations.NotNull;

import io.reactivex.SingleEmitter;

final class FailureListener implements OnFailureListener {

    final SingleEmitter<String> emitter;

     FailureListener(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(@NotNull Exception exception) {
        this.emitter.onError(exception);
    }
}
