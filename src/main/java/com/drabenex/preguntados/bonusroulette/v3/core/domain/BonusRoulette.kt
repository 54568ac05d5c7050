package com.drabenex.preguntados.bonusroulette.v3.core.domain

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import java.io.Serializable

/**
 * A bonus roulette as the server offers it: its prizes, how it is paid for and its skin.
 * Serializable, because the selector hands it to the roulette fragments in their arguments.
 */
data class BonusRoulette(
    val gameBonuses: List<GameBonus>,
    val type: Type,
    val boostAvailable: Boolean,
    val skin: Skin
) : Serializable {
    enum class Type { FREE, VIDEO, PAID }
    enum class Skin { ORIGINAL, PREMIUM }
}
