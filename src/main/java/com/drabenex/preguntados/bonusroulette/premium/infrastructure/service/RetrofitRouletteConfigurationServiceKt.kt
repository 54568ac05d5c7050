/*
 * Converts the configuration response into core types: the configuration keeps its product id,
 * each pocket keeps its id and list order, and each reward keeps its quantity while its type
 * string is matched to a RewardType.
 */
@file:JvmName("RetrofitRouletteConfigurationServiceKt")

package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service

import com.drabenex.preguntados.bonusroulette.premium.core.Pocket
import com.drabenex.preguntados.bonusroulette.premium.core.PremiumRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.core.Reward
import com.drabenex.preguntados.bonusroulette.premium.core.RewardType
import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.InvalidRewardType
import com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit.ConfigurationResponse
import com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit.PocketResponse
import com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit.RewardResponse

fun ConfigurationResponse.toRouletteConfiguration(): PremiumRouletteConfiguration {
    return PremiumRouletteConfiguration(this.productId, this.pockets.toPockets())
}

/**
 * One Pocket is built per response entry in the same order, so an empty list gives a configuration
 * with no pockets.
 */
fun List<PocketResponse>.toPockets() = this.map { Pocket(it.id, it.reward.toReward()) }

fun RewardResponse.toReward() = Reward(this.quantity, this.type.toRewardType())

/**
 * Matching is exact and case-sensitive: "GEMS" gives RewardType.GEMS, but "gems" or any unlisted
 * name throws InvalidRewardType, which fails the whole conversion.
 */
fun String.toRewardType(): RewardType {
    return when (this) {
        "RIGHT_ANSWERS" -> RewardType.RIGHT_ANSWERS
        "GEMS" -> RewardType.GEMS
        "COINS" -> RewardType.COINS
        "EMPTY" -> RewardType.EMPTY
        "LIVES" -> RewardType.LIVES
        "CREDITS" -> RewardType.CREDITS
        else -> throw InvalidRewardType()
    }
}
