/*
 * A collected card reward that reports its type as CARD, so callers can branch on type() without
 * checking the concrete class.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward.collected

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType
import com.drabenex.preguntados.missions.v4.infraestructure.representation.CardReward

data class CardCollectedReward(val card: CardReward) : CollectedReward {
    override fun type() = RewardType.CARD
}
