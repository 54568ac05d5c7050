/*
 * Finds the list position of the player whose id equals playerId and smoothly scrolls the ranking
 * view there. RankingRecyclerView.setPlayers posts it after setting a new adapter.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import com.drabenex.preguntados.classic.tournament.domain.model.RankingPlayer;

import java.util.Iterator;
import java.util.List;

final class ScrollToPlayerTask implements Runnable {

    final RankingRecyclerView view;
    final List players;
    final long playerId;

    @Override
    public final void run() {
        int index;
        RankingRecyclerView rankingRecyclerView = this.view;
        int position = 0;
        Iterator it = this.players.iterator();
        // A linear scan where position counts the entries already passed; the first matching id
        // wins, so duplicate ids resolve to the earliest entry, and each element is cast to
        // RankingPlayer.
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            Object obj = it.next();
            int next = position + 1;
            boolean match = ((RankingPlayer) obj).getId() == this.playerId;
            if (match) {
                index = position;
                break;
            }
            position = next;
        }
        // A match at position 0 and no match (-1) both leave the view where it is; a match at the
        // third entry gives 2 and scrolls.
        if (index > 0) {
            rankingRecyclerView.smoothScrollToPosition(index);
        }
    }

    ScrollToPlayerTask(RankingRecyclerView view, List players, long playerId) {
        this.view = view;
        this.players = players;
        this.playerId = playerId;
    }
}
