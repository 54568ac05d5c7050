/*
 * Turns a RankingData payload into RankingStatusService.Response. Timestamps become UTC DateTimes,
 * each tier reward and position becomes a domain object, and the league is converted when present.
 * Parsing has one side effect: before anything else is converted, it sets the game clock obtained
 * from Factory to the server time. The class holds no fields, and both lists keep the payload's
 * order.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.v2.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.v2.core.domain.league.League;
import com.drabenex.preguntados.ranking.v2.core.domain.position.Player;
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v2.core.domain.position.Score;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.v2.core.service.RankingStatusService;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class RankingDataParser {

    /**
     * Asks Factory.INSTANCE for the game clock on each call and sets its time; no clock reference
     * is kept here.
     */
    private void syncGameTime(DateTime serverTime) {
        Factory.INSTANCE.createGameClock().setGameTime(serverTime);
    }

    /**
     * Starts from an empty builder and adds the ascending and descending thresholds only for zones
     * present in the payload, so a league may have neither, one or both.
     */
    private League parseLeague(LeagueData leagueData) {
        League.Builder builder = new League.Builder(null, null, null, null);

        RankingZone ascendingZone = leagueData.getAscendingZone();
        if (ascendingZone != null)
            builder.ascendingThreshold(ascendingZone.getName(), ascendingZone.getThreshold());

        RankingZone descendingZone = leagueData.getDescendingZone();
        if (descendingZone != null)
            builder.descendingThreshold(descendingZone.getName(), descendingZone.getThreshold());

        builder.build(leagueData.getName());
        return builder.build(leagueData.getName());
    }

    /**
     * Only the id, Facebook id and name come from the payload; the fourth argument is fixed to
     * false and the fifth to null.
     */
    private Player parsePlayer(PlayerData playerData) {
        return new Player(
                playerData.getId(),
                playerData.getFacebookId(),
                playerData.getName(),
                false,
                null);
    }

    /**
     * The position number and tier pass through unchanged; the raw score is wrapped in Score, and
     * the player is built by parsePlayer.
     */
    private PlayerPosition parsePosition(PositionData pd) {
        return new PlayerPosition(
                pd.getPosition(),
                parsePlayer(pd.getPlayer()),
                new Score(pd.getScore()),
                pd.getTier()
        );
    }

    private Reward parseReward(RewardData rewardData) {
        return new Reward(rewardData.getType(), rewardData.getAmount());
    }

    /**
     * Converts the tier's rewards one by one in order; an empty reward list yields a TierReward
     * with no rewards.
     */
    private TierReward parseTierReward(TierRewardData trd) {

        Tier tier = trd.getTier();
        Iterable<RewardData> rewards = trd.getRewards();
        Collection<Reward> parsedRewards = new ArrayList<Reward>(CollectionsKt.collectionSizeOrDefault(rewards, 10));

        for (RewardData rewardData : rewards) {

            Reward parseReward = parseReward(rewardData);

            parsedRewards.add(parseReward);
        }

        return new TierReward(
                tier,
                (List<Reward>) parsedRewards
        );
    }

    public final RankingStatusService.Response parse(RankingData rankingData) {
        Intrinsics.checkParameterIsNotNull(rankingData, "rankingData");

        // Both values are epoch milliseconds, e.g. 60000 becomes one minute past the epoch in UTC.
        DateTime serverTime = new DateTime(rankingData.getServerTime(), DateTimeZone.UTC);
        DateTime finishDate = new DateTime(rankingData.getFinishDate(), DateTimeZone.UTC);

        // Runs before any list is converted, so the clock is already updated if a later conversion
        // throws.
        syncGameTime(serverTime);

        long seasonId = rankingData.getSeasonId();
        RankingStatus status = rankingData.getStatus();

        Iterable<TierRewardData> rewards = rankingData.getTierRewards();
        Collection<TierReward> parsedRewards = new ArrayList<TierReward>(CollectionsKt.collectionSizeOrDefault(rewards, 10));
        for (TierRewardData tierRewardData : rewards) {
            TierReward tierReward = parseTierReward(tierRewardData);

            parsedRewards.add(tierReward);
        }

        PlayerPositions playerPositions;
        TierRewards tierRewards = new TierRewards((List<TierReward>) parsedRewards);

        Iterable<PositionData> positionsData = rankingData.getPositions();
        Collection<PlayerPosition> parsedPositions = new ArrayList<PlayerPosition>(CollectionsKt.collectionSizeOrDefault(positionsData, 10));
        for (PositionData playerPositionData : positionsData) {
            PlayerPosition playerPosition = parsePosition(playerPositionData);

            parsedPositions.add(playerPosition);
        }
        playerPositions = new PlayerPositions((List<PlayerPosition>) parsedPositions);

        LeagueData leagueData = rankingData.getLeague();
        League league = null;

        // The league is optional: a null league in the payload gives a null league in the
        // Response.
        if (leagueData != null)

            league = parseLeague(leagueData);

        return new RankingStatusService.Response(
                seasonId,
                status,
                serverTime,
                finishDate,
                tierRewards,
                playerPositions,
                league
        );
    }
}
