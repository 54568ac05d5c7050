/*
 * Converts domain ranking positions into view data, one RankingPlayerViewData per position in the
 * source's iteration order, wrapped in a RankingPlayersViewData; three positions in give three
 * view entries in the same order.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions;

import java.util.ArrayList;
import java.util.Collection;

public final class RankingPlayersViewDataFactory {
    private final RankingPlayerViewData createPlayerViewData(PlayerPosition playerPosition) {
        // The player's name goes in both the third and the eighth argument, the score is wrapped
        // in ScoreViewData with a null second value, and the last argument is null.
        return new RankingPlayerViewData(playerPosition.getPlayer().getId(), playerPosition.getPosition(), playerPosition.getPlayer().getName(), playerPosition.getPlayer().getFacebookId(), new RankingPlayerViewData.ScoreViewData(playerPosition.getScore().getValue(), null), playerPosition.getTier(), playerPosition.getBragId(), playerPosition.getPlayer().getName(), null);
    }

    public final RankingPlayersViewData createPlayersViewData(PlayerPositions playerPositions) {
        Iterable<PlayerPosition> positions = playerPositions.getPositions();
        // Pre-size from the source when it is a collection, otherwise default to 10
        ArrayList<RankingPlayerViewData> arrayList = new ArrayList<>(
                positions instanceof Collection ? ((Collection<?>) positions).size() : 10);
        for (PlayerPosition playerPosition : positions) {
            arrayList.add(createPlayerViewData(playerPosition));
        }
        return new RankingPlayersViewData(arrayList);
    }
}
