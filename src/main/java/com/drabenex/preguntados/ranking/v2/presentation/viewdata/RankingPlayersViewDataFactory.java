/*
 * Builds the presentation model for a ranking screen from domain data. createPlayersViewData maps
 * each player position to a row view object and attaches the reward for that player's tier. It
 * then pairs the rows with a view of the current league, which copies the league's name plus the
 * names and thresholds of the leagues above and below. The factory keeps no state, so one instance
 * can serve any number of calls.
 */
package com.drabenex.preguntados.ranking.v2.presentation.viewdata;

import com.drabenex.preguntados.ranking.v2.core.domain.league.League;
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierRewards;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class RankingPlayersViewDataFactory {
    private final LeagueViewData toLeagueViewData(League league) {
        return new LeagueViewData(
                league.getName(),
                league.getAscendingLeagueName(),
                 league.getAscendingThreshold(),
                league.getDescendingLeagueName(),
                league.getDescendingThreshold()
        );
    }

    private final RankingPlayerViewData toRankingPlayerViewData(PlayerPosition playerPosition, TierRewards tierRewards) {
        return new RankingPlayerViewData(
                playerPosition.getPlayer().getId(),
                playerPosition.getPosition(),
                playerPosition.getPlayer().getName(),
                playerPosition.getPlayer().getFacebookId(),
                playerPosition.getScore().getValue(),
                playerPosition.getTier(),
                findTierReward(playerPosition.getTier(), tierRewards.getTierRewards())
        );
    }

    /**
     * Picks the reward by tier order: FIRST takes index 0, SECOND index 1 and THIRD index 2 of the
     * list, while DEFAULT gets none. If the list is too short the result is null; for example,
     * with two rewards and tier THIRD, index 2 does not exist. So a row may carry no reward.
     */
    private final TierReward findTierReward(Tier tier, List<TierReward> tierRewards) {
        TierReward tierReward = null;
        switch (tier) {
            case FIRST:
                if (tierRewards.size() > 0) {
                    tierReward = tierRewards.get(0);
                }
                break;
            case SECOND:
                if (tierRewards.size() > 1) {
                    tierReward = tierRewards.get(1);
                }
                break;
            case THIRD:
                if (tierRewards.size() > 2) {
                    tierReward = tierRewards.get(2);
                }
                break;
            case DEFAULT:
                break;
            default:
                // Reached only for a Tier constant not handled above; it then fails loudly instead
                // of returning null.
                throw new NoWhenBranchMatchedException();
        }

        return tierReward;
    }

    public final RankingPlayersViewData createPlayersViewData(PlayerPositions playerPositions, League currentLeague, TierRewards tierRewards) {
        Iterable playerPositions1 = playerPositions.getPositions();
        // Presizes the list to the number of positions when the iterable is a collection, and to
        // 10 otherwise. Rows keep the order that getPositions yields.
        List<RankingPlayerViewData> rankingPlayerViewDatas = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playerPositions1, 10));
        for (Object element : playerPositions1) {
            PlayerPosition it = (PlayerPosition) element;
            RankingPlayerViewData item = toRankingPlayerViewData(it, tierRewards);
            rankingPlayerViewDatas.add(item);
        }
        LeagueViewData leagueViewData = toLeagueViewData(currentLeague);
        return new RankingPlayersViewData(rankingPlayerViewDatas, leagueViewData);
    }
}
