/*
 * Adapts a bomb power-up to the button view-model contract: the icon and name resources are fixed,
 * and the price and type come from the wrapped PowerUp.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models

import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp

data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getImageResource(): Int =
        R.drawable.bomba_power_up

    override fun getNameResource(): Int =
        R.string.trivia_powerup_01

    /**
     * The price is the domain value as text, so a price of 30 shows as "30".
     */
    override fun getPrice(): String =
        powerUp.price.toString()

    override fun getType(): PowerUp.Type =
        powerUp.type
}
