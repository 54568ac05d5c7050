/*
 * Converts the roulette configuration response into core types from the top down: the
 * configuration, then each pocket in order, then each pocket's reward and its type string.
 */
@file:JvmName("RetrofitRouletteConfigurationServiceKt")

package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Pocket
import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.v3.core.Reward
import com.drabenex.preguntados.bonusroulette.premium.v3.core.RewardType
import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.InvalidRewardType
import com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit.ConfigurationResponse
import com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit.PocketResponse
import com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit.RewardResponse

fun createConfiguration(response: ConfigurationResponse) =
        PremiumRouletteConfiguration(response.productId,
                toPockets(response.pockets))

/**
 * Keeps the pocket order and ids from the response. An empty list gives a configuration with no
 * pockets.
 */
fun toPockets(response: List<PocketResponse>) =
        response.map { pocketResponse ->
            Pocket(pocketResponse.id,
                    toReward(pocketResponse.reward))
        }

/**
 * Quantity is copied as given with no range check, so zero or negative values reach the core
 * Reward.
 */
fun toReward(response: RewardResponse) =
        Reward(response.quantity,
                toRewardType(response.type))

/**
 * Matching is exact and case-sensitive, so "coins" or an unknown type throws InvalidRewardType.
 * That fails the whole configuration conversion, not just one pocket.
 */
fun toRewardType(rewardType: String) =
        when (rewardType) {
            "RIGHT_ANSWERS" -> RewardType.RIGHT_ANSWERS
            "EMPTY" -> RewardType.EMPTY
            "LIVES" -> RewardType.LIVES
            "COINS" -> RewardType.COINS
            "GEMS" -> RewardType.GEMS
            "CREDITS" -> RewardType.CREDITS
            else -> throw InvalidRewardType()
        }
