package com.drabenex.preguntados.elrerio.reactions.infrastructure;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;

/**
 * Completes the emitter when the task succeeds; otherwise signals the task's exception as an
 * error. A cancelled task is left to SendFailureListener.
 */
final class SendSuccessListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> it) {
        if (it.isSuccessful()) {
            emitter.onComplete();
        } else if (!it.isCanceled()) {
            emitter.onError(it.getException());
        }
    }

    final ReactionSendOnSubscribe service;
    final CompletableEmitter emitter;

    SendSuccessListener(ReactionSendOnSubscribe service, CompletableEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }
}
