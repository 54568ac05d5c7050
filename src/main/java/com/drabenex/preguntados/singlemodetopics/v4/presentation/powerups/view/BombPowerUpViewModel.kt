/*
 * Adapts a PowerUp into a button model with a fixed bomb icon and name.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp

data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getImageResource(): Int = R.drawable.bomba_power_up

    override fun getNameResource(): Int = R.string.trivia_powerup_01

    /**
     * Price text is the wrapped PowerUp's price converted with toString, not formatted.
     */
    override fun getPrice(): String = powerUp.price.toString()

    override fun getType(): PowerUp.Type = powerUp.type
}
