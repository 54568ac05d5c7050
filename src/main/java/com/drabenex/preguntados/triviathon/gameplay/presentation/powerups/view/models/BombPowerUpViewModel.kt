package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models

import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp

/**
 * Button model for the bomb power-up: icon and name are fixed, while price and type come from
 * powerUp.
 */
data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override val imageResource: Int
        get() = R.drawable.bomba_power_up

    override val nameResource: Int
        get() = R.string.trivia_powerup_01

    override val price: String
        get() = powerUp.price.toString()

    override val type: PowerUp.Type
        get() = powerUp.type
}
