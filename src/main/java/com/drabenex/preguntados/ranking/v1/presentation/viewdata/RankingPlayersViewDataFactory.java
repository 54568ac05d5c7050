/*
 * Turns a domain PlayerPositions into RankingPlayersViewData by mapping each PlayerPosition, in
 * iteration order, to a RankingPlayerViewData holding the player's id, rank, name, facebook id,
 * score value and tier.
 */
package com.drabenex.preguntados.ranking.v1.presentation.viewdata;

import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class RankingPlayersViewDataFactory {
    private RankingPlayerViewData toPlayerViewData(PlayerPosition position) {
        return new RankingPlayerViewData(position.getPlayer().getId(), position.getPosition(),
                position.getPlayer().getName(), position.getPlayer().getFacebookId(),
                position.getScore().getValue(), position.getTier());
    }

    public final RankingPlayersViewData createPlayersViewData(PlayerPositions playerPositions) {
        Iterable<PlayerPosition> positions = playerPositions.getPositions();
        // The list is presized to the positions' size when they form a Collection, and to 10
        // otherwise. An empty input gives view data with an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
        for (PlayerPosition playerPosition : positions) {
            arrayList.add(toPlayerViewData(playerPosition));
        }
        return new RankingPlayersViewData(arrayList);
    }
}
