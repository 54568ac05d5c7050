/*
 * Turns a PowerUp into the data for the bomb button. The type and price come from the power-up,
 * while the name and image are fixed bomb resources.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getType() = powerUp.type

    override fun getNameResource() = R.string.trivia_powerup_01

    override fun getImageResource() = R.drawable.bomba_power_up

    override fun getPrice(): String = powerUp.price.toString()

}
