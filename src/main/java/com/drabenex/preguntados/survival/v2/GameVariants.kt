package com.drabenex.preguntados.survival.v2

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
}
