/*
 * Gson model of mission progress, holding three non-nullable Int values: one for the user's team,
 * one for the other team and the user's own progress.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class ProgressResponse(@SerializedName("your_team")
                            val yourTeam: Int,
                            @SerializedName("other_team")
                            val otherTeam: Int,
                            @SerializedName("user_progress")
                            val userProgress: Int)
