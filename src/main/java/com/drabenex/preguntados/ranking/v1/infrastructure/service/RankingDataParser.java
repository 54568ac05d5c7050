/*
 * Converts the ranking API payload into a RankingStatusService.Response. Server and finish times
 * become UTC DateTimes, tier rewards and positions are mapped element by element into domain
 * types, and season id and status pass through unchanged. Parsing has a side effect: the server
 * time is pushed into the game clock from Factory before any mapping, so each parse resets that
 * clock.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.v1.core.domain.position.Player;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v1.core.domain.position.Score;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.v1.core.service.RankingStatusService;
import com.drabenex.preguntados.ranking.v1.infrastructure.Factory;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class RankingDataParser {

    @Deprecated
    public static final Companion
            Companion = new Companion();
    private static final long API_DELAY_IN_MILLIS = 5000L;


    /**
     * Asks Factory.INSTANCE for the game clock on each call and sets its time to the server's.
     */
    private void applyGameTime(DateTime serverTime) {
        Factory.INSTANCE.createGameClock().setGameTime(serverTime);
    }

    public RankingStatusService.Response parse(RankingData rankingData) {
        // Example: a serverTime of 5000 becomes a DateTime five seconds after the epoch, in UTC.
        DateTime serverTime = new DateTime(rankingData.getServerTime(),
                DateTimeZone.UTC);
        DateTime finishDate = new DateTime(rankingData.getFinishDate(),
                DateTimeZone.UTC);
        // Runs before the lists are mapped, so the clock is already updated even if a later
        // mapping step throws.
        applyGameTime(serverTime);

        long seasonId = rankingData.getSeasonId();
        RankingStatus status = rankingData.getStatus();
        List<TierRewardData> rewardsData = rankingData.getTierRewards();
        // Capacity starts at the list size, and the server's order of tiers and positions is kept.
        ArrayList<TierReward> tierRewardList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewardsData,
                10));
        for (TierRewardData tierRewardData : rewardsData) {
            tierRewardList.add(mapTierReward(tierRewardData));
        }
        TierRewards tierRewards = new TierRewards(tierRewardList);
        List<PositionData> positionsData = rankingData.getPositions();
        ArrayList<PlayerPosition> positionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positionsData,
                10));
        for (PositionData positionData : positionsData) {
            positionList.add(mapPosition(positionData));
        }
        PlayerPositions playerPositions = new PlayerPositions(positionList);
        return new RankingStatusService.Response(seasonId,
                status,
                serverTime,
                finishDate,
                tierRewards,
                playerPositions);
    }

    /**
     * Keeps the tier as received and maps each nested reward in order. A tier with an empty
     * rewards list yields a TierReward with no rewards.
     */
    private TierReward mapTierReward(TierRewardData tierRewardData) {
        Tier tier = tierRewardData.getTier();
        List<RewardData> rewardsData = tierRewardData.getRewards();

        ArrayList<Reward> rewards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewardsData,
                10));

        for (RewardData rewardData : rewardsData) {

            rewards.add(mapReward(rewardData));
        }

        return new TierReward(tier,
                rewards);
    }

    private Reward mapReward(RewardData rewardData) {
        return new Reward(rewardData.getType(),
                rewardData.getAmount());
    }

    /**
     * The raw score is wrapped in Score; the position number and tier are copied as given.
     */
    private PlayerPosition mapPosition(PositionData positionData) {
        return new PlayerPosition(positionData.getPosition(),
                mapPlayer(positionData.getPlayer()),
                new Score(positionData.getScore()),
                positionData.getTier());
    }

    /**
     * Only id, Facebook id and name come from the payload; the last two constructor arguments are
     * always false and null.
     */
    private Player mapPlayer(PlayerData playerData) {
        return new Player(playerData.getId(),
                playerData.getFacebookId(),
                playerData.getName(),
                false,
                null);
    }

    private static final class Companion {
        private Companion() {
        }
    }
}
