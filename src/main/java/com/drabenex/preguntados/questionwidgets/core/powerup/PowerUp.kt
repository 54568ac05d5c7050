/*
 * Sealed power-up type: Bomb with nullable price, RightAnswer with amount.
 */
package com.drabenex.preguntados.questionwidgets.core.powerup

sealed class PowerUp {

    data class Bomb(val price: Int? = null) : PowerUp()

    data class RightAnswer(val amount: Int) : PowerUp()
}
