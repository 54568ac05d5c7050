package com.drabenex.preguntados.elrerio.reactions.infrastructure;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;

/**
 * Completes the emitter whenever the task completes; the task's result and exception are not
 * inspected.
 */
final class SendSuccessListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> it) {
        emitter.onComplete();
    }

    final ReactionSendOnSubscribe service;
    final CompletableEmitter emitter;

    SendSuccessListener(ReactionSendOnSubscribe service, CompletableEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }
}
