/*
 * Gives button display data for the bomb power-up: a fixed name and image resource, with price and
 * type read from the wrapped PowerUp.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp

data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getNameResource(): Int = R.string.trivia_powerup_01

    override fun getImageResource(): Int = R.drawable.bomba_power_up

    override fun getPrice(): String = powerUp.price.toString()

    override fun getType(): PowerUp.Type = powerUp.type

}
