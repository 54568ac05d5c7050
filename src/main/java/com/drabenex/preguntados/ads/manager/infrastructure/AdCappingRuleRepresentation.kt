/*
 * Gson mapping of one capping rule, using the JSON keys shown; triggers and targets are string
 * lists, while amount and reset_period are integers.
 */
package com.drabenex.preguntados.ads.manager.infrastructure

import com.google.gson.annotations.SerializedName

data class AdCappingRuleRepresentation(
        @SerializedName("triggers")
        var triggers: List<String>,

        @SerializedName("targets")
        var targets: List<String>,

        @SerializedName("amount")
        var amount: Int,

        @SerializedName("reset_period")
        var resetPeriod: Int

)
