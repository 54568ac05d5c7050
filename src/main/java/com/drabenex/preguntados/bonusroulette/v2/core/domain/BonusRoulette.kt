/*
 * Serializable value describing a bonus roulette by its game bonuses, a FREE, VIDEO or PAID type,
 * a boost flag and a skin.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.domain

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import java.io.Serializable

data class BonusRoulette(
    val gameBonuses: List<GameBonus>,
    val type: Type,
    val boostAvailable: Boolean,
    val skin: Skin
) : Serializable {
    enum class Type { FREE, VIDEO, PAID }
    enum class Skin { ORIGINAL, PREMIUM }
}
