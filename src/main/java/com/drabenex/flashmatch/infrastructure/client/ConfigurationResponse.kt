/*
 * Gson-mapped opponent payload, converted into the domain flash match config.
 */
package com.drabenex.flashmatch.infrastructure.client

import com.drabenex.flashmatch.domain.model.FlashMatchConfig
import com.google.gson.annotations.SerializedName

data class ConfigurationResponse(@SerializedName("opponent") val opponent: OpponentResponse?) {

    /**
     * A missing opponent gives a null opponent and sets the second argument to true.
     */
    fun toConfiguration() = FlashMatchConfig(opponent?.toOpponent(), opponent == null)
}
