package com.drabenex.preguntados.survival.v2

import com.drabenex.preguntados.classic.game.infrastructure.GameConditions
import java.io.Serializable

/**
 * Flags read by the survival module; being Serializable, an instance can be put in an Intent extra
 * or Bundle.
 */
interface GameVariants : Serializable {
    val isLiteVersion: Boolean
    val isFeatureTimeAnalyzerEnabled: Boolean
    val isSurvivalNewStyleBoosterEnabled: Boolean
    fun isRightAnswersMiniShopEnabled(): Boolean

    /**
     * The older question screen's right answer hint: the toggle that the classic game's question
     * screen reads for its own.
     */
    fun isRightAnswerAnimationEnabled(): Boolean = GameConditions.isRightAnswerAnimationEnabled()
}
