/*
 * Builds UserInfoAttributes for bonus roulette analytics events, each create method adding a fixed
 * set of keys. Roulette Type and Skin values are turned into attribute strings by the three value
 * mappers, which the create methods call. Skin.PREMIUM and Type.PAID have no mapping and throw
 * NotImplementedError, so any create call given them throws before it returns. Quantities, boost
 * factors and flags are added as strings, while screen numbers are passed to add as an Int.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette.Skin
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette.Type
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral.CommonRoulette
import com.drabenex.useranalytics.UserInfoAttributes

class BonusRouletteAmplitudeAttributesFactory {

    companion object {
        private const val REWARD_TYPE = "reward_type"
        private const val REWARD_QUANTITY = "reward_quantity"
        private const val VALIDATION_USED = "validation_used"
        private const val SCREEN_NUMBER = "screen_number"
        private const val BOOST_FACTOR = "boost_factor"
        private const val REFERRAL = "referral"
        private const val TYPE = "type"
        private const val PREMIUM = "premium"
        private const val SKIN = "skin"
    }

    fun skinAttributeValue(skin: Skin): String =
        when(skin) {
            Skin.ORIGINAL -> "original"
            Skin.PREMIUM -> throw NotImplementedError()
        }

    fun typeAttributeValue(type: Type): String =
        when(type) {
            Type.FREE -> "free"
            Type.VIDEO -> "video"
            Type.PAID -> throw NotImplementedError()
        }

    /**
     * Unlike typeAttributeValue, this maps VIDEO to video_reward; FREE maps to free in both.
     */
    fun validationUsedAttributeValue(type: Type): String =
        when(type) {
            Type.FREE -> "free"
            Type.VIDEO -> "video_reward"
            Type.PAID -> throw NotImplementedError()
        }

    /**
     * Each argument becomes one attribute. validationUsed goes through
     * validationUsedAttributeValue, so VIDEO is stored as video_reward and PAID throws.
     */
    fun createGetRewardAttritubes(rewardType: String,
                                  rewardQuantity: Int,
                                  validationUsed: Type,
                                  screenNumber: Int,
                                  boostFactor: Int,
                                  referral: String,
                                  premium: Boolean): UserInfoAttributes {
        val attributes = UserInfoAttributes()
        attributes.add(REWARD_TYPE, rewardType)
        attributes.add(REWARD_QUANTITY, rewardQuantity.toString())
        attributes.add(VALIDATION_USED, validationUsedAttributeValue(validationUsed))
        // screenNumber goes in as an Int, unlike the quantity and boost factor above, which are
        // stringified first.
        attributes.add(SCREEN_NUMBER, screenNumber)
        attributes.add(BOOST_FACTOR, boostFactor.toString())
        attributes.add(REFERRAL, referral)
        attributes.add(PREMIUM, premium.toString())
        return attributes
    }

    fun createOnlyScreenNumberAttributes(screenNumber: Int): UserInfoAttributes {
        val attributes = UserInfoAttributes()
        attributes.add(SCREEN_NUMBER, screenNumber)
        return attributes
    }

    /**
     * The type attribute comes from the roulette referral and the referral attribute from the
     * common roulette's value.
     */
    fun createRouletteNavigationAttributes(rouletteReferral: RouletteReferral,
                                           commonReferral: CommonRoulette): UserInfoAttributes {
        val attributes = UserInfoAttributes()
        attributes.add(TYPE, rouletteReferral.type)
        attributes.add(REFERRAL, commonReferral.value)
        return attributes
    }

    /**
     * Only the validation attribute is set; a PAID spin type throws NotImplementedError.
     */
    fun createRouletteSpinClickAttributes(spinType: Type): UserInfoAttributes {
        val attributes = UserInfoAttributes()
        attributes.add(VALIDATION_USED, validationUsedAttributeValue(spinType))
        return attributes
    }

    /**
     * Throws for a PAID type or a PREMIUM skin, because both value mappers reject them.
     */
    fun createShowGameBonusAttributes(bonusRouletteType: Type,
                                      bonusRouletteSkin: Skin,
                                      screenNumber: Int): UserInfoAttributes {
        val attributes = UserInfoAttributes()
        attributes.add(TYPE, typeAttributeValue(bonusRouletteType))
        attributes.add(SKIN, skinAttributeValue(bonusRouletteSkin))
        attributes.add(SCREEN_NUMBER, screenNumber)
        return attributes
    }

}
