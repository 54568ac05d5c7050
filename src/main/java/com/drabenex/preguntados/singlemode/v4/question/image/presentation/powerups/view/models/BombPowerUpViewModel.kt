package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

data class BombPowerUpViewModel(
    private val powerUp: PowerUp
) : PowerUpButtonViewModel {

    override val imageResource: Int = R.drawable.bomba_power_up

    override val nameResource: Int = R.string.trivia_powerup_01

    /**
     * The price comes from the wrapped power-up, unlike the right-answer button, which shows a
     * fixed price.
     */
    override val price: String
        get() = powerUp.price.toString()

    override val type: PowerUp.Type?
        get() = powerUp.type

}
