/*
 * Splits a duel's player list into the session user and one opponent. identifyFrom first finds the
 * player whose id matches the session's player id. It then pairs that player with the first entry,
 * in list order, that is not equal to it.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel;

import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider;
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.Player;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class DuelPlayersIdentifier {

    private final SessionInfoProvider sessionInfoProvider;

    public DuelPlayersIdentifier(SessionInfoProvider sessionInfoProvider) {
        this.sessionInfoProvider = sessionInfoProvider;
    }

    /**
     * Throws IllegalArgumentException when the session player is not found. Throws
     * NoSuchElementException when every entry equals it, for example a list holding only the
     * session player. For [A, me, B] the result is (me, A).
     */
    public final DuelPlayers identifyFrom(List<Player> players) {
        Player me = findMeFrom(players);
        if (me == null) {
            throw new IllegalArgumentException("Session user must be present in players list");
        }
        Iterator<Player> iterator = players.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Player player = iterator.next();
                // Compared with equals, so any extra entry equal to the session player is skipped
                // instead of being taken as the opponent.
                if (!Intrinsics.areEqual(player, me)) {
                    return new DuelPlayers(me, player);
                }
            } else {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }

    // Returns the session's player, or null when it is missing or the lookup fails
    private final Player findMeFrom(List<Player> players) {
        try {
            for (Player player : players) {
                // getPlayerId is read again for each player. If it throws, the catch below returns
                // null, and identifyFrom then reports the session user as missing.
                if (Intrinsics.areEqual(player.getId(), sessionInfoProvider.getPlayerId())) {
                    return player;
                }
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

}
