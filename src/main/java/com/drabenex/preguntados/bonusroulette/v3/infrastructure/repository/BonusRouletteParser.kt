/*
 * Converts a RouletteResponse into a Maybe<BonusRoulette>. A response with rewards, type and skin
 * all null completes empty; otherwise rewards, type and skin are parsed in that order, and the
 * first invalid one throws InvalidResponseException. The parsing runs inside Maybe.create, so the
 * thrown exception becomes the Maybe's error signal rather than escaping the caller.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.common.infrastructure.factory.GameBonusFactory
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.exception.InvalidResponseException
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.representation.PossibleRewardResponse
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.representation.RouletteResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import java.util.Locale

internal object BonusRouletteParser {

    fun parse(rouletteResponse: RouletteResponse): Maybe<BonusRoulette> {
        return Maybe.create { emitBonusRoulette(rouletteResponse, it) }
    }

    private fun emitBonusRoulette(response: RouletteResponse, emitter: MaybeEmitter<BonusRoulette>) {
        if (isEmptyResponse(response)) {
            emitter.onComplete()
        } else {
            val rewards = parseRewards(response)
            val type = parseType(response.type)
            val skin = parseSkin(response.skin)

            emitter.onSuccess(
                BonusRoulette(
                    gameBonuses = rewards,
                    type = type,
                    boostAvailable = response.isBoostAvailable,
                    skin = skin
                )
            )
        }
    }

    /**
     * All three must be null to count as empty; with type "FREE" but a null skin, parsing
     * continues and fails in parseSkin.
     */
    private fun isEmptyResponse(response: RouletteResponse) = response.possibleRewards == null &&
        response.type == null && response.skin == null

    private fun parseRewards(response: RouletteResponse): List<GameBonus> {
        validateRewards(response.possibleRewards)

        // Rewards keep their order, and a single unconvertible reward fails the whole roulette.
        return response.possibleRewards.map { it.toGameBonus() }.toList()
    }

    /**
     * Matching ignores case, so "video" and "Video" both give VIDEO; null or any other text
     * throws.
     */
    private fun parseType(type: String?) = when (type?.uppercase(Locale.ROOT)) {
        "FREE" -> BonusRoulette.Type.FREE
        "VIDEO" -> BonusRoulette.Type.VIDEO
        else -> throw InvalidResponseException()
    }

    /**
     * ORIGINAL is the only skin accepted.
     */
    private fun parseSkin(skin: String?) = when (skin?.uppercase(Locale.ROOT)) {
        "ORIGINAL" -> BonusRoulette.Skin.ORIGINAL
        else -> throw InvalidResponseException()
    }

    /**
     * A null list also fails, since null?.size is null and differs from 7; six or eight rewards
     * fail too.
     */
    private fun validateRewards(rewards: List<PossibleRewardResponse>?) {
        //Roulette must have 7 possible rewards to work
        if (rewards?.size != 7) {
            throw InvalidResponseException()
        }
    }

    /**
     * A new GameBonusFactory is created for each reward, and an empty result from createFrom
     * becomes InvalidResponseException.
     */
    private fun PossibleRewardResponse.toGameBonus(): GameBonus = GameBonusFactory().createFrom(this)
        .orElseThrow { InvalidResponseException() }
}
