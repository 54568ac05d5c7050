/*
 * Turns each value change of the watched node into a Reaction pushed to an RxJava emitter, and a
 * cancelled read into an error. Each listener is bound to one emitter for its lifetime.
 */
package com.drabenex.preguntados.elrerio.reactions.infrastructure;

import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.ObservableEmitter;

public final class ReactionDataListener implements ValueEventListener {
    @Override
    public void onCancelled(DatabaseError error) {
        // Cancellation is forwarded to the emitter as an error.
        emitter.onError(new RuntimeException());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        FirebaseReactionRepresentation firebaseReactionRepresentation = snapshot.getValue(FirebaseReactionRepresentation.class);
        // A removed node reads as null, and a partial one lacks fields. Such snapshots are dropped
        // rather than emitted, so the stream only ever sees reactions with both a player id and a
        // reaction id.
        if (firebaseReactionRepresentation != null && firebaseReactionRepresentation.getPlayer_id() != null && firebaseReactionRepresentation.getReaction_id() != null) {
            String reactionId = firebaseReactionRepresentation.getReaction_id();
            String playerId = firebaseReactionRepresentation.getPlayer_id();
            Reaction reaction = Reaction.of(reactionId, playerId);
            emitter.onNext(reaction);
        }
    }

    final ObservableEmitter<Reaction> emitter;

    ReactionDataListener(ObservableEmitter<Reaction> emitter) {
        super();
        this.emitter = emitter;
    }
}
