package com.drabenex.preguntados.gacha.core.service.account

/**
 * A reward type with its amount, passed unchanged to the matching updater.
 */
data class Reward(val type: RewardType, val amount: Int)
