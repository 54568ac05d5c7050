package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp

/**
 * The bomb button: its name, image and the power-up's price as a decimal string.
 */
data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getType() = powerUp.type

    override fun getNameResource() = R.string.trivia_powerup_01

    override fun getImageResource() = R.drawable.bomba_power_up

    override fun getPrice(): String = powerUp.price.toString()
}
