/*
 * Performs a send when a Completable is subscribed. It writes the service's representation of the
 * reaction to the service's current node and maps the outcome of the write task onto the emitter.
 */
package com.drabenex.preguntados.elrerio.reactions.infrastructure;

import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class ReactionSendOnSubscribe implements CompletableOnSubscribe {
    @Override
    public void subscribe(CompletableEmitter emitter) {
        DatabaseReference reference = service.databaseReference;
        if (reference != null) {
            Task task = reference.setValue(service.toRepresentation(reaction));
            // Cancellation goes to SendFailureListener, and SendSuccessListener ignores cancelled
            // tasks, so each outcome signals the emitter only once.
            task.addOnCanceledListener(new SendFailureListener(this, emitter));
            task.addOnCompleteListener(new SendSuccessListener(this, emitter));
        } else {
            emitter.onError(new IllegalStateException("No database reference; connect before sending"));
        }
    }

    final FirebaseReactionService service;
    final Reaction reaction;

    ReactionSendOnSubscribe(FirebaseReactionService service, Reaction reaction) {
        this.service = service;
        this.reaction = reaction;
    }
}
