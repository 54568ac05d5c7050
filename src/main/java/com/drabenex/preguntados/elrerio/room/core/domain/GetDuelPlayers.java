/*
 * Derives the local player and their opponent from room updates: invoke maps every PlayersUpdated
 * event on the RoomEventBus to a DuelPlayers pair. The current player is the entry whose id equals
 * the session player id. The opponent is the first other entry not equal to that player. The
 * session id is read again for every event, so the pairing follows the session as it is at each
 * update.
 */
package com.drabenex.preguntados.elrerio.room.core.domain;

import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider;
import com.drabenex.preguntados.elrerio.room.core.domain.event.PlayersUpdated;
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus;
import com.drabenex.preguntados.elrerio.room.core.domain.model.DuelPlayers;
import com.drabenex.preguntados.elrerio.room.core.domain.model.Player;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class GetDuelPlayers {

    private final RoomEventBus roomEventBus;
    private final SessionInfoProvider sessionInfoProvider;

    public GetDuelPlayers(RoomEventBus roomEventBus, SessionInfoProvider sessionInfoProvider) {
        Intrinsics.checkNotNullParameter(roomEventBus, "roomEventBus");
        Intrinsics.checkNotNullParameter(sessionInfoProvider, "sessionInfoProvider");
        this.roomEventBus = roomEventBus;
        this.sessionInfoProvider = sessionInfoProvider;
    }

    /**
     * Each emission is computed on its own; an exception thrown inside map, such as from
     * findCurrentPlayer, ends the returned Observable with onError in RxJava.
     */
    public final Observable<DuelPlayers> invoke() {
        Observable<DuelPlayers> map = roomEventBus.observePlayersUpdated()
                .map(new Function() {
                    public final DuelPlayers apply(PlayersUpdated it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return extractDuelPlayers(it);
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((PlayersUpdated) o);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(map, "roomEventBus.observePlay\u2026ractDuelPlayersFrom(it) }");
        return map;
    }

    private DuelPlayers extractDuelPlayers(PlayersUpdated playersUpdated) {
        // The current player must be found first because the opponent search excludes it.
        final Player currentPlayer = findCurrentPlayer(playersUpdated.getPlayers());
        final Player opponentPlayer = findOpponentPlayer(playersUpdated.getPlayers(), currentPlayer);

        return new DuelPlayers(currentPlayer, opponentPlayer);
    }

    /**
     * Linear scan comparing ids by equals through areEqual that returns the first match, so with
     * duplicate ids the earlier entry wins. Example: players with ids [7, 9] and session id 9
     * return the second entry.
     */
    private Player findCurrentPlayer(List<Player> players) {
        for (Player p : players) {
            if (Intrinsics.areEqual((Object) p.getId(), (Object) sessionInfoProvider.getPlayerId())) {
                return p;
            }
        }
        // Reached when the list is empty or no id matches the session id.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Returns the first player that Intrinsics.a does not match to currentPlayer, or null when none
     * remains, e.g. in a one-player list.
     */
    private Player findOpponentPlayer(List<Player> players, Player currentPlayer) {
        Iterator<Player> iterator = players.iterator();

        Player player;
        // Example: [A, B] with currentPlayer A takes A first, which is equal, so the loop goes on;
        // B is not equal, the loop ends and B is returned. With [A] alone the iterator runs out
        // and null is returned.
        do {
            if (!iterator.hasNext()) {
                player = null;
                break;
            }

            player = iterator.next();
        } while (Intrinsics.areEqual(player, currentPlayer));

        return player;
    }
}
