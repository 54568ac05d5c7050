/*
 * Answers whether the right-answer animation toggle is on, asking the toggle service only on the
 * first call and reusing that answer afterwards.
 */
package com.drabenex.preguntados.classic.game.infrastructure

import com.drabenex.preguntados.toggles.TogglesModule

object GameConditions {

    // Cached after the first toggle lookup
    private var isRightAnswerAnimationEnabled: Boolean? = null

    fun isRightAnswerAnimationEnabled(): Boolean {
        // The nullable field tells apart a value not yet looked up and a cached false, so a
        // disabled toggle is cached too.
        if (isRightAnswerAnimationEnabled != null) return isRightAnswerAnimationEnabled!!
        return TogglesModule.getTogglesService()
            .find("is_right_answer_animation_enabled", false)
            .isEnabled.also { isRightAnswerAnimationEnabled = it }
    }
}
