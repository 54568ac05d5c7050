/*
 * JSON opponent entry with id and user_name, mapped one-to-one onto the domain Opponent.
 */
package com.drabenex.flashmatch.infrastructure.client

import com.drabenex.flashmatch.domain.model.Opponent
import com.google.gson.annotations.SerializedName

data class OpponentResponse(@SerializedName("id") val id: String,
                            @SerializedName("user_name") val userName: String) {

    fun toOpponent() = Opponent(id, userName)

}
