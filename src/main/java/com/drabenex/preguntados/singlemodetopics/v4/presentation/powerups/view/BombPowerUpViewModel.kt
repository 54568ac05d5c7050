package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp

/**
 * Equality and hashing compare only the wrapped PowerUp; the other properties are getters, not
 * constructor fields.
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
