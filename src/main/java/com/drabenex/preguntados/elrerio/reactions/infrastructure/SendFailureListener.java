/*
 * Turns a cancelled write task into a RuntimeException on the send's Completable emitter. It is
 * the counterpart to SendSuccessListener, which skips cancelled tasks.
 */
package com.drabenex.preguntados.elrerio.reactions.infrastructure;

import com.google.android.gms.tasks.OnCanceledListener;

import io.reactivex.CompletableEmitter;

final class SendFailureListener implements OnCanceledListener {
    @Override
    public void onCanceled() {
        emitter.onError(new RuntimeException());
    }

    final ReactionSendOnSubscribe service;
    final CompletableEmitter emitter;

    SendFailureListener(ReactionSendOnSubscribe service, CompletableEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }
}
