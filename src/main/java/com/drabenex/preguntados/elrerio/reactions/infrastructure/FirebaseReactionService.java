/*
 * Maps the reaction contract onto a Firebase Realtime Database node keyed by connection id,
 * exposing reads as an RxJava Observable and writes as a Completable. Both observeReactions and
 * sendReaction first point the shared databaseReference field at the node for their id.
 * Subscribers read that field only when they subscribe, so they use the node for whichever id was
 * connected last. Reads go through ReactionDataListener. Writes go through
 * ReactionSendOnSubscribe, which reads databaseReference and toRepresentation from this object.
 * disconnect empties the node and detaches the most recently subscribed listener.
 */
package com.drabenex.preguntados.elrerio.reactions.infrastructure;

import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;
import com.drabenex.preguntados.elrerio.reactions.core.domain.ReactionService;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import org.joda.time.DateTime;

public final class FirebaseReactionService implements ReactionService {
    private final FirebaseDatabase firebaseDatabase;

    public FirebaseReactionService(FirebaseDatabase firebaseDatabase) {
        this.firebaseDatabase = firebaseDatabase;
    }

    /**
     * Stamps the outgoing reaction with the clock at the moment of the call, which for sends is
     * subscription time rather than when sendReaction was called.
     */
    final FirebaseReactionRepresentation toRepresentation(Reaction reaction) {
        String reactionId = reaction.getReactionId();
        String playerId = reaction.getPlayerId();
        DateTime now = DateTime.now();
        return new FirebaseReactionRepresentation(reactionId, playerId, now.getMillis());
    }

    /**
     * Only the latest subscriber's listener is kept here, so disconnect can detach just that one.
     */
    private ValueEventListener reactionListener;

    DatabaseReference databaseReference;

    private final void connectToGame(String connectionId) {
        // The key is the id with a fixed prefix; id "42" gives "elrerio-game-42".
        this.databaseReference = this.firebaseDatabase.getReference("elrerio-game-" + connectionId);
    }

    @Override
    public void disconnect() {
        // Deletes the data stored at the node before the listener is detached.
        DatabaseReference reference = this.databaseReference;
        if (reference != null) {
            reference.removeValue();
        }
        ValueEventListener listener = this.reactionListener;
        if (listener != null) {
            DatabaseReference currentReference = this.databaseReference;
            if (currentReference != null) {
                currentReference.removeEventListener(listener);
            }
        }
    }

    @Override
    public Observable<Reaction> observeReactions(String connectionId) {
        connectToGame(connectionId);
        Observable<Reaction> create = Observable.create(
            new ObservableOnSubscribe<Reaction>() {
                @Override
                public final void subscribe(ObservableEmitter<Reaction> emitter) {
                    final ReactionDataListener listener = new ReactionDataListener(emitter);
                    final DatabaseReference reference = FirebaseReactionService.this.databaseReference;
                    if (reference != null) {
                        reference.addValueEventListener(listener);
                        // Disposing the subscription detaches this listener from the reference
                        // captured at subscribe time, whatever the field holds by then.
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() {
                                reference.removeEventListener(listener);
                            }
                        });
                    }
                    FirebaseReactionService.this.reactionListener = listener;
                }
            }
        );
        return create;
    }

    @Override
    public Completable sendReaction(String connectionId, Reaction reaction) {
        connectToGame(connectionId);
        return Completable.create(new ReactionSendOnSubscribe(this, reaction));
    }
}
