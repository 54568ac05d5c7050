/*
 * One collected boost as Gson reads it: a slot plus the reward found under "usage_reward", both
 * nullable.
 */
package com.drabenex.preguntados.gacha.infrastructure

import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO
import com.google.gson.annotations.SerializedName

class CollectedCardBoostResponse(
    @SerializedName("slot") var slot: GachaCardSlotDTO? = null,
    @SerializedName("usage_reward") var reward: BoostReward? = null
)
