/*
 * Stores the current players in memory. find returns them in a Maybe, empty while none are stored,
 * and put assigns them only when its Completable is subscribed.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.repository;

import com.drabenex.preguntados.survival.v1.core.domain.Players;
import com.drabenex.preguntados.survival.v1.core.repository.PlayerRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Maybe;

public final class InMemoryPlayersRepository implements PlayerRepository {
    /**
     * Package-private for SetPlayersAction; null until a put has been subscribed.
     */
    Players players;

    /**
     * Reads the field directly, without the Maybe wrapper that find adds.
     */
    public static final Players access$getPlayers$p(InMemoryPlayersRepository repository) {
        return repository.players;
    }

    @Override
    public Maybe<Players> find() {
        Players currentPlayers = this.players;
        if (currentPlayers != null) {
            return Maybe.just(currentPlayers);
        }

        // A null field gives an empty Maybe, not an error or a null emission.
        return Maybe.empty();
    }

    @Override
    public Completable put(Players players) {
        return Completable.fromAction(new SetPlayersAction(this, players));
    }

    // Stores the value when the returned Completable runs.
    static final class SetPlayersAction implements Action {
        private final InMemoryPlayersRepository repository;
        private final Players players;

        SetPlayersAction(InMemoryPlayersRepository repository, Players players) {
            this.repository = repository;
            this.players = players;
        }

        @Override
        public void run() {
            repository.players = players;
        }
    }
}
