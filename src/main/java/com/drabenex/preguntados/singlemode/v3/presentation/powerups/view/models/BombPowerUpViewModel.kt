package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

/**
 * Price is the power-up's price as a decimal string, e.g. 30 becomes "30".
 */
data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override val type get() = powerUp.type

    override val nameResource get() = R.string.trivia_powerup_01

    override val imageResource get() = R.drawable.bomba_power_up

    override val price: String get() = powerUp.price.toString()

}
