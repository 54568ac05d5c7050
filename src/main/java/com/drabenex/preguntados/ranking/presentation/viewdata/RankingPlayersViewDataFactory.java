/*
 * Turns the domain ranking (PlayerPositions) into the presentation model by mapping each
 * PlayerPosition, in order, to a RankingPlayerViewData and wrapping the list in
 * RankingPlayersViewData.
 */
package com.drabenex.preguntados.ranking.presentation.viewdata;

import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayerViewData;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayersViewData;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RankingPlayersViewDataFactory {

    public RankingPlayersViewData createPlayersViewData(PlayerPositions playerPositions) {
        Iterable positions = playerPositions.getPositions();
        // Kotlin's collectionSizeOrDefault uses the real size when positions is a Collection and
        // 10 otherwise, so the list starts with the right capacity.
        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
        for (Object item : positions) {
            result.add(toViewData((PlayerPosition) item));
        }
        // The output keeps the input order and length, and an empty ranking gives an empty list.
        return new RankingPlayersViewData((List) result);
    }

    private RankingPlayerViewData toViewData(PlayerPosition playerPosition) {
        // Flattens nested fields (player id, name, Facebook id and the score's raw value) into one
        // flat view-data row, along with position and tier.
        return new RankingPlayerViewData(playerPosition.getPlayer().getId(), playerPosition.getPosition(), playerPosition.getPlayer().getName(), playerPosition.getPlayer().getFacebookId(), playerPosition.getScore().getValue(), playerPosition.getTier());
    }
}
