/*
 * Maps a pet status to the asset path of its badge animation, and supplies the one fixed path of
 * the cookie-earned animation.
 */
package com.drabenex.preguntados.pet.customization.presentation.status

import com.drabenex.preguntados.pet.presentation.status.StatusViewData

object JsonAnimationFinder {

    private const val cookieEarnedAnimationJson: String = "animation_v2/pet_anim_cookie.json"
    private const val hungryBadgeAnimationJson: String = "animation_v2/pet_anim_badge_cookie.json"
    private const val goneBadgeAnimationJson: String = "animation_v2/pet_anim_badge_suitcase.json"

    /**
     * HUNGRY and STARVING share the cookie badge; every status other than those and GONE gets
     * null, meaning no badge.
     */
    fun findBadgeJson(status: StatusViewData): String? {
        return when (status) {
            StatusViewData.HUNGRY, StatusViewData.STARVING -> hungryBadgeAnimationJson
            StatusViewData.GONE -> goneBadgeAnimationJson
            else -> null
        }
    }

    fun findFoodEarnedJson(): String {
        return cookieEarnedAnimationJson
    }

}
