package com.drabenex.preguntados.treasuremine.presentation.collect

import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.domain.model.Reward
import com.drabenex.preguntados.treasuremine.core.domain.model.Rewards

/**
 * Picks the chest drawable of a milestone from the reward types it holds.
 */
object ChestMapper {

    enum class Resource(val reference: Int) {
        COINS(R.drawable.ic_chest_coins),
        COINS_CREDITS(R.drawable.ic_chest_coins_credits),
        COINS_CREDITS_RIGHT_ANSWER(R.drawable.ic_chest_coins_credits_ra)
    }

    /**
     * Credits count only together with coins; any other mix, an empty one included, is a coins chest.
     */
    fun toChestResource(rewards: Rewards): Resource {
        val types = rewards.items.map { it.type }
        val coinsAndCredits = Reward.Type.COINS in types && Reward.Type.CREDITS in types
        return when {
            coinsAndCredits && Reward.Type.RIGHT_ANSWERS in types -> Resource.COINS_CREDITS_RIGHT_ANSWER
            coinsAndCredits -> Resource.COINS_CREDITS
            else -> Resource.COINS
        }
    }
}
