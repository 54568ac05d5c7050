/*
 * Holds the ranking status payload as Gson deserializes it, with each field bound to a snake_case
 * JSON key by SerializedName. RankingDataParser reads it through the getters to build the domain
 * response.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RankingData {

    @SerializedName(value = "season_id")
    private final long seasonId;

    @SerializedName(value = "status")
    private final RankingStatus status;

    /**
     * Read by RankingDataParser as epoch milliseconds in UTC and used to set the game clock.
     */
    @SerializedName(value = "server_time_in_millis")
    private final long serverTime;

    /**
     * Also epoch milliseconds; the parser turns it into the season's finish DateTime in UTC.
     */
    @SerializedName(value = "finish_date")
    private final long finishDate;

    /**
     * The parser iterates both lists without a null check, so each must be present in the payload.
     */
    @SerializedName(value = "tier_rewards")
    private final List<TierRewardData> tierRewards;

    @SerializedName(value = "positions")
    private final List<PositionData> positions;

    public RankingData(long seasonId,
                       RankingStatus status,
                       long serverTime,
                       long finishDate,
                       List<TierRewardData> tierRewards,
                       List<PositionData> positions) {
        this.seasonId = seasonId;
        this.status = status;
        this.serverTime = serverTime;
        this.finishDate = finishDate;
        this.tierRewards = tierRewards;
        this.positions = positions;
    }

    public final long getSeasonId() {
        return this.seasonId;
    }

    public final RankingStatus getStatus() {
        return this.status;
    }

    public final long getServerTime() {
        return this.serverTime;
    }

    public final long getFinishDate() {
        return this.finishDate;
    }

    public final List<TierRewardData> getTierRewards() {
        return this.tierRewards;
    }

    public final List<PositionData> getPositions() {
        return this.positions;
    }
}
