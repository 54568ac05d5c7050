package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp

data class BombPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override val nameResource: Int
        get() = R.string.trivia_powerup_01

    override val imageResource: Int
        get() = R.drawable.bomba_power_up

    /**
     * Read from the wrapped power-up on each access, unlike the right-answer model's fixed price.
     */
    override val price: String
        get() = powerUp.price.toString()

    override val type: PowerUp.Type
        get() = powerUp.type

}
