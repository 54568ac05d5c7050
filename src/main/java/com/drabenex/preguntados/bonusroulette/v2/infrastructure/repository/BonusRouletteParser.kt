/*
 * Turns a raw roulette response into a domain BonusRoulette wrapped in a Maybe. parse defers the
 * work into Maybe.create. There, a response whose rewards, type and skin are all null completes
 * empty. Any other response must pass every check, or the InvalidResponseException thrown inside
 * create reaches subscribers as an error.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.common.infrastructure.factory.GameBonusFactory
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.exception.InvalidResponseException
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.PossibleRewardResponse
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.RouletteResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

object BonusRouletteParser {

    fun parse(rouletteResponse: RouletteResponse): Maybe<BonusRoulette> = Maybe.create {
        emitRoulette(rouletteResponse, it)
    }

    private fun emitRoulette(
        response: RouletteResponse,
        emitter: MaybeEmitter<BonusRoulette>
    ) {
        when {
            // Only all three fields missing counts as empty. If one field is present and the
            // others are null, the response fails later, for example on a null type.
            isEmptyResponse(response) -> emitter.onComplete()
            else -> emitRouletteSuccess(response, emitter)
        }
    }

    private fun isEmptyResponse(response: RouletteResponse) =
        response.possibleRewards == null && response.type == null && response.skin == null

    private fun emitRouletteSuccess(
        response: RouletteResponse,
        emitter: MaybeEmitter<BonusRoulette>
    ) {
        emitter.onSuccess(
            BonusRoulette(
                parseRewards(response),
                parseType(response.type),
                response.isBoostAvailable(),
                parseSkin(response.skin)
            )
        )
    }

    /**
     * validateRewards runs first and returns Unit, so inside run the parser's own reference is
     * named explicitly. The non-null assertion holds because validation already threw on null.
     */
    private fun parseRewards(response: RouletteResponse) = validateRewards(response.possibleRewards)
        .run { response.possibleRewards!!.map(this@BonusRouletteParser::toGameBonus).toList() }

    private fun validateRewards(rewards: List<PossibleRewardResponse>?) {
        // Exactly seven rewards are required, so six or eight fail the whole parse.
        if (rewards == null || rewards.size != FIXED_ROULETTE_REWARDS_COUNT) {
            throw invalidResponse()
        }
    }

    private fun toGameBonus(response: PossibleRewardResponse): GameBonus =
        GameBonusFactory().createFrom(response).orElseThrow { invalidResponse() }

    private fun parseType(responseString: String?): BonusRoulette.Type =
        when (responseString?.uppercase()) {
            "FREE" -> BonusRoulette.Type.FREE
            "VIDEO" -> BonusRoulette.Type.VIDEO
            else -> throw invalidResponse()
        }

    private fun parseSkin(responseString: String?): BonusRoulette.Skin =
        when (responseString?.uppercase()) {
            "ORIGINAL" -> BonusRoulette.Skin.ORIGINAL
            else -> throw invalidResponse()
        }

    private fun invalidResponse() = InvalidResponseException()
}

private const val FIXED_ROULETTE_REWARDS_COUNT = 7
