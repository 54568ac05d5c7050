/*
 * Builds UserInfoAttributes for the v2 bonus roulette events; each method starts from a new
 * instance and adds fixed keys. Roulette types and skins are mapped to fixed string labels. Only
 * the FREE and VIDEO types and the ORIGINAL skin have labels, and any other value throws
 * NotImplementedError, so callers must not pass other values.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.useranalytics.UserInfoAttributes

class BonusRouletteAmplitudeAttributesFactory {

    /**
     * Quantity and boost factor are added as strings, while screenNumber is passed as an Int. For
     * validationUsed, FREE becomes free and VIDEO becomes video_reward.
     */
    fun createGetRewardAttritubes(rewardType: String, quantity: Int, validationUsed: BonusRoulette.Type, screenNumber: Int, boostFactor: Int) =
            UserInfoAttributes().also {
                it.add(REWARD_TYPE, rewardType)
                it.add(REWARD_QUANTITY, quantity.toString())
                it.add(VALIDATION_USED, validationUsedName(validationUsed))
                it.add(SCREEN_NUMBER, screenNumber)
                it.add(BOOST_FACTOR, boostFactor.toString())
            }

    private fun validationUsedName(type: BonusRoulette.Type) = when (type) {
        BonusRoulette.Type.FREE -> "free"
        BonusRoulette.Type.VIDEO -> "video_reward"
        // As in the v3 factory: the paid (premium) roulette is tracked by its own analytics.
        else -> throw NotImplementedError()
    }

    fun createOnlyScreenNumberAttributes(screenNumber: Int) = UserInfoAttributes().also {
        it.add(SCREEN_NUMBER, screenNumber)
    }

    /**
     * Navigation attributes are constant, type free and referral classic, and take no input.
     */
    fun createRouletteNavigationAttributes() = UserInfoAttributes().also {
        it.add(TYPE, "free")
        it.add(REFERRAL, "classic")
    }

    fun createRouletteSpinClickAttributes(spinType: BonusRoulette.Type) = UserInfoAttributes().also {
        it.add(VALIDATION_USED, validationUsedName(spinType))
    }

    fun createShowGameBonusAttributes(bonusRouletteType: BonusRoulette.Type, bonusRouletteSkin: BonusRoulette.Skin, screenNumber: Int) =
            UserInfoAttributes().also {
                it.add(TYPE, typeName(bonusRouletteType))
                it.add(SKIN, skinName(bonusRouletteSkin))
                it.add(SCREEN_NUMBER, screenNumber)
            }

    /**
     * The VIDEO label here is video, not the video_reward used by validationUsedName, so the same
     * type yields different strings depending on the event.
     */
    private fun typeName(type: BonusRoulette.Type) = when (type) {
        BonusRoulette.Type.FREE -> "free"
        BonusRoulette.Type.VIDEO -> "video"
        else -> throw NotImplementedError()
    }

    private fun skinName(skin: BonusRoulette.Skin) = when (skin) {
        BonusRoulette.Skin.ORIGINAL -> "original"
        else -> throw NotImplementedError()
    }

    companion object {

        private const val TYPE = "type"
        private const val SKIN = "skin"
        private const val REFERRAL = "referral"
        private const val SCREEN_NUMBER = "screen_number"
        private const val REWARD_TYPE = "reward_type"
        private const val REWARD_QUANTITY = "reward_quantity"
        private const val VALIDATION_USED = "validation_used"
        private const val BOOST_FACTOR = "boost_factor"

    }

}
