/*
 * Immutable Gson-mapped body of the ranking status response, which RankingDataParser reads to
 * build the domain Response.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.v2.core.domain.RankingStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RankingData {
	
	@SerializedName("season_id")
	private final long seasonId;
	
	@SerializedName("status")
	private final RankingStatus status; 
	  
	/**
	 * Epoch milliseconds; the parser reads it as UTC and also uses it to set the game clock.
	 */
	@SerializedName("server_time_in_millis")
	        private final long serverTime; 
	          
	/**
	 * Epoch milliseconds, read as UTC by the parser.
	 */
	@SerializedName("finish_date")
	        private final long finishDate; 
	
	@SerializedName("tier_rewards")
	private final List<TierRewardData> tierRewards;
	
	@SerializedName("positions")
	private final List<PositionData> positions;

	/**
	 * The only reference field the constructor does not null-check; the parser skips league
	 * conversion when it is null.
	 */
	@SerializedName("league")
	private final LeagueData league;

	/**
	 * Gson can create instances without calling this constructor, so these null checks apply only
	 * when the object is built explicitly.
	 */
	public RankingData(long seasonId, RankingStatus status, long serverTime, long finishDate, List<TierRewardData> tierRewards, List<PositionData> positions, LeagueData league) {
		Intrinsics.checkParameterIsNotNull(status, "status");
		Intrinsics.checkParameterIsNotNull(tierRewards, "tierRewards");
		Intrinsics.checkParameterIsNotNull(positions, "positions");
		this.seasonId = seasonId;
		this.status = status;
		this.serverTime = serverTime;
		this.finishDate = finishDate;
		this.tierRewards = tierRewards;
		this.positions = positions;
		this.league = league;
	}

	public final long getFinishDate() {
		return this.finishDate;
	}

	public final LeagueData getLeague() {
		return this.league;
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
}
