/*
 * Holds the tournament summary that Gson decodes from the findSummary and join responses, with the
 * ranked players and categories.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.response

import com.google.gson.annotations.SerializedName

/**
 * timeRemainingInSeconds is filled from the finish_date_in_epoch_seconds key. Segment is the only
 * property declared nullable.
 */
data class TournamentSummaryResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("group_id") val groupId: Int,
    @SerializedName("status") val status: String,
    @SerializedName("ranking") val ranking: List<PlayerScoreResponse>,
    @SerializedName("finish_date_in_epoch_seconds") val timeRemainingInSeconds: Long,
    @SerializedName("categories") val categories: List<CategoryResponse>,
    @SerializedName("segment") val segment: String?
)
