/*
 * Contract for a reaction channel keyed by connection id: stream incoming reactions, send one, and
 * disconnect.
 */
package com.drabenex.preguntados.elrerio.reactions.core.domain;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ReactionService {
    void disconnect();

    Observable<Reaction> observeReactions(String connectionId);

    Completable sendReaction(String connectionId, Reaction reaction);
}
