package com.drabenex.preguntados.tugofwar.v1.core.domain

/**
 * One reward of a finished game: its currency and how much of it.
 */
data class Reward(val type: RewardType, val amount: Amount)
