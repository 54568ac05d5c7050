/*
 * Produces the stream of reactions sent by players other than the local one on the current
 * connection. It reads the connection id from the repository and the local player from the find-me
 * service, then filters the reaction service's stream for that connection with
 * OpponentReactionFilter. When a lookup fails it returns an Observable that fails at once instead
 * of throwing.
 */
package com.drabenex.preguntados.elrerio.reactions.core.actions;

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player;
import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.elrerio.match.core.domain.service.FindMeService;
import com.drabenex.preguntados.elrerio.reactions.core.domain.ConnectionIdNotFound;
import com.drabenex.preguntados.elrerio.reactions.core.domain.MePlayerNotFound;
import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;
import com.drabenex.preguntados.elrerio.reactions.core.domain.ReactionService;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveOpponentReaction {

    private final ReactionService reactionService;

    private final ConnectionIdRepository connectionIdRepository;

    private final FindMeService findMeService;

    public ObserveOpponentReaction(FindMeService findMeService,
                                   ReactionService reactionService,
                                   ConnectionIdRepository connectionIdRepository) {
        Intrinsics.checkParameterIsNotNull(findMeService, "findMeService");
        Intrinsics.checkParameterIsNotNull(reactionService, "reactionService");
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "connectionIdRepository");
        this.findMeService = findMeService;
        this.reactionService = reactionService;
        this.connectionIdRepository = connectionIdRepository;
    }

    public final Observable<Reaction> invoke() {
        // Both lookups run when invoke is called, not on subscription, so a connection id or
        // player that appears later is not picked up by an already returned Observable.
        String connectionId = connectionIdRepository.find();
        if (connectionId != null) {
            Player me = findMeService.invoke();
            if (me != null) {
                // The local player is fixed for the life of this stream; every reaction whose
                // player id equals that player's id is dropped.
                Observable<Reaction> opponentReactions = reactionService.observeReactions(connectionId)
                        .filter(new OpponentReactionFilter<>(me));
                Intrinsics.checkExpressionValueIsNotNull(opponentReactions, "reactionService.observeR…it.playerId.id != me.id }");
                return opponentReactions;
            } else {
                // Reached only when a connection id exists, so the connection check takes
                // precedence: with both missing, subscribers get ConnectionIdNotFound.
                Observable<Reaction> meNotFound = Observable.error(new MePlayerNotFound());
                Intrinsics.checkExpressionValueIsNotNull(meNotFound, "Observable.error<Reaction>(MePlayerNotFound())");
                return meNotFound;
            }
        } else {
            Observable<Reaction> connectionNotFound = Observable.error(new ConnectionIdNotFound());
            Intrinsics.checkExpressionValueIsNotNull(connectionNotFound, "Observable.error<Reaction>(ConnectionIdNotFound())");
            return connectionNotFound;
        }
    }
}
