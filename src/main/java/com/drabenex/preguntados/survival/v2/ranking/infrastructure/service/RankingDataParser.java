/*
 * Turns a RankingData payload into a RankingStatusService.Response made of domain objects. parse
 * converts the server and finish timestamps to UTC DateTimes and pushes the server time into the
 * game clock. It then maps each tier reward and player position through the private helpers, and
 * builds Attempts with or without a Renewal. Both the game-time update and the reset time's clock
 * go through Factory.INSTANCE.createGameClock, so parsing writes to the stored game configuration
 * and later reads it back.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service;

import com.drabenex.preguntados.survival.v2.core.domain.Player;
import com.drabenex.preguntados.survival.v2.core.domain.Reward;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Renewal;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.ResetTime;
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class RankingDataParser {
    @Deprecated
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Added to the server's reset time in createResetTime; for example, a reset at 1,000,000 ms
     * becomes 1,005,000 ms.
     */
    private static final long API_DELAY_IN_MILLIS = 5000L;

    public final RankingStatusService.Response parse(RankingData rankingData) {
        Intrinsics.checkNotNullParameter(rankingData, "rankingData");
        // Both timestamps are epoch milliseconds read in UTC: dateTime is the server time and
        // dateTime2 is the season finish.
        DateTime dateTime = new DateTime(rankingData.getServerTime(), DateTimeZone.UTC);
        DateTime dateTime2 = new DateTime(rankingData.getFinishDate(), DateTimeZone.UTC);
        // Runs before parseAttempts, so the clock that createResetTime reads is fetched after this
        // server time has been passed to setGameTime.
        updateGameTime(dateTime);
        long seasonId = rankingData.getSeasonId();
        RankingStatus status = rankingData.getStatus();
        Iterable<TierRewardData> tierRewards = rankingData.getTierRewards();
        // Tier rewards keep the server's order: two tiers in the data give a TierRewards holding
        // two TierReward objects in the same order.
        ArrayList<TierReward> arrayList = new ArrayList<>(CollectionsKt.a(tierRewards, 10));
        for (TierRewardData it : tierRewards) {
            arrayList.add(parseTierReward(it));
        }
        TierRewards tierRewards2 = new TierRewards(arrayList);
        Iterable<PositionData> positions = rankingData.getPositions();
        // Positions map one to one, in the same order, through parsePlayerPosition.
        ArrayList<PlayerPosition> arrayList2 = new ArrayList<>(CollectionsKt.a(positions, 10));
        for (PositionData it2 : positions) {
            arrayList2.add(parsePlayerPosition(it2));
        }
        return new RankingStatusService.Response(seasonId, status, dateTime, dateTime2, tierRewards2, new PlayerPositions(arrayList2), parseAttempts(rankingData.getAttempts()));
    }

    private final void updateGameTime(DateTime dateTime) {
        Factory.INSTANCE.createGameClock().setGameTime(dateTime);
    }

    /**
     * Keeps the tier as given and turns each RewardData into a Reward with the same type and
     * amount.
     */
    private final TierReward parseTierReward(TierRewardData tierRewardData) {
        Tier tier = tierRewardData.getTier();
        Iterable<RewardData> rewards = tierRewardData.getRewards();
        ArrayList<Reward> arrayList = new ArrayList<>(CollectionsKt.a(rewards, 10));
        for (RewardData it : rewards) {
            arrayList.add(parseReward(it));
        }
        return new TierReward(tier, arrayList);
    }

    private final Reward parseReward(RewardData rewardData) {
        return new Reward(rewardData.getType(), rewardData.getAmount());
    }

    private final PlayerPosition parsePlayerPosition(PositionData positionData) {
        // Wraps the raw score in Score and passes position and tier through unchanged.
        return new PlayerPosition(positionData.getPosition(), parsePlayer(positionData.getPlayer()), new Score(positionData.getScore()), positionData.getTier());
    }

    private final Player parsePlayer(PlayerData playerData) {
        // Copies the three identity fields from PlayerData; the last two Player arguments are
        // fixed at false and null for every ranked player.
        return new Player(playerData.getId(), playerData.getFacebookId(), playerData.getName(), false, null);
    }

    private final boolean hasRenewalInfo(AttemptsData attemptsData) {
        // True only when both the renewal price and the reset time are present; if either is null,
        // the attempts are built without a Renewal.
        return (attemptsData.getRenewalPrice() == null || attemptsData.getResetTime() == null) ? false : true;
    }

    private final Attempts parseAttempts(AttemptsData attemptsData) {
        if (!hasRenewalInfo(attemptsData)) {
            // Without renewal info, only total and available are copied and no Renewal is
            // supplied.
            return new Attempts(attemptsData.getTotal(), attemptsData.getAvailable(), null, 4, null);
        }
        int total = attemptsData.getTotal();
        int available = attemptsData.getAvailable();
        Long resetTime = attemptsData.getResetTime();
        // hasRenewalInfo has already checked this value, so this branch and the one below run only
        // if a getter returns null on its second call.
        if (resetTime == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The reset time is shifted by API_DELAY_IN_MILLIS before it is paired with the price.
        ResetTime createResetTime = createResetTime(resetTime.longValue());
        RenewalPriceData renewalPrice = attemptsData.getRenewalPrice();
        if (renewalPrice != null) {
            return new Attempts(total, available, new Renewal(createResetTime, parseRenewalPrice(renewalPrice)));
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final ResetTime createResetTime(long resetTimeInMillis) {
        // Pairs the delayed UTC instant with the current clock from a new GameConfigClock.
        return new ResetTime(new DateTime(resetTimeInMillis + API_DELAY_IN_MILLIS, DateTimeZone.UTC), Factory.INSTANCE.createGameClock().getClock());
    }

    private final Price parseRenewalPrice(RenewalPriceData renewalPriceData) {
        // Copies the currency type and amount into a Price, the type that EconomyService.discount
        // takes.
        return new Price(renewalPriceData.getCurrencyType(), renewalPriceData.getAmount());
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
