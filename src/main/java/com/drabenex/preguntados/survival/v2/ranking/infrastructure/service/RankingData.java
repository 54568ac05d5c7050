/*
 * Gson-mapped body of a ranking status response; RankingDataParser reads it field by field. Each
 * field is bound to the snake_case JSON key in its SerializedName annotation, and the class
 * exposes only getters.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RankingData {
    @SerializedName("attempts")
    private final AttemptsData attempts;
    /**
     * Epoch milliseconds; the parser turns this into the season's finish time as a UTC DateTime.
     */
    @SerializedName("finish_date")
    private final long finishDate;
    @SerializedName("positions")
    private final List<PositionData> positions;
    @SerializedName("season_id")
    private final long seasonId;
    /**
     * Epoch milliseconds from the server; RankingDataParser turns this into a UTC DateTime and
     * sets the game time from it.
     */
    @SerializedName("server_time_in_millis")
    private final long serverTime;
    @SerializedName("status")
    private final RankingStatus status;
    @SerializedName("tier_rewards")
    private final List<TierRewardData> tierRewards;

    public final AttemptsData getAttempts() {
        return this.attempts;
    }

    public final long getFinishDate() {
        return this.finishDate;
    }

    public final List<PositionData> getPositions() {
        return this.positions;
    }

    public final long getSeasonId() {
        return this.seasonId;
    }

    public final long getServerTime() {
        return this.serverTime;
    }

    public final RankingStatus getStatus() {
        return this.status;
    }

    public final List<TierRewardData> getTierRewards() {
        return this.tierRewards;
    }

    /**
     * Rejects a null status, either list, or attempts. If Gson builds an instance, it may set the
     * fields without calling this constructor, so these checks cover only instances created here.
     */
    public RankingData(long seasonId, RankingStatus status, long serverTime, long finishDate, List<TierRewardData> tierRewards, List<PositionData> positions, AttemptsData attempts) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(tierRewards, "tierRewards");
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(attempts, "attempts");
        this.seasonId = seasonId;
        this.status = status;
        this.serverTime = serverTime;
        this.finishDate = finishDate;
        this.tierRewards = tierRewards;
        this.positions = positions;
        this.attempts = attempts;
    }
}
