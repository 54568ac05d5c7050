/*
 * Sends a reaction made from a reaction id and a player id over the current connection, returning
 * a Completable for the outcome.
 */
package com.drabenex.preguntados.elrerio.reactions.core.actions;

import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;
import com.drabenex.preguntados.elrerio.reactions.core.domain.ReactionService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SendReaction {

    private final ReactionService reactionService;

    private final ConnectionIdRepository connectionIdRepository;

    public SendReaction(ReactionService reactionService,
                        ConnectionIdRepository connectionIdRepository) {
        Intrinsics.checkParameterIsNotNull(reactionService, "reactionService");
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "connectionIdRepository");
        this.reactionService = reactionService;
        this.connectionIdRepository = connectionIdRepository;
    }

    public final Completable invoke_1_Gc1s8(String reactionId, String playerId) {
        Intrinsics.checkParameterIsNotNull(reactionId, "reactionId");
        Intrinsics.checkParameterIsNotNull(playerId, "playerId");

        // The reaction is built before the connection check, so it is created even when no
        // connection id exists and nothing is sent.
        Reaction reaction = Reaction.of(reactionId, playerId);

        // Read at call time; the returned Completable does not look the connection id up again on
        // subscription.
        String connectionId = connectionIdRepository.find();
        if (connectionId != null) {
            return reactionService.sendReaction(connectionId, reaction);
        } else {
            // Without a connection id the Completable fails with an IllegalStateException carrying
            // no message, and the reaction service is not called.
            Completable missingConnection = Completable.error(new IllegalStateException());
            Intrinsics.checkExpressionValueIsNotNull(missingConnection, "Completable.error(IllegalStateException())");
            return missingConnection;
        }
    }
}
