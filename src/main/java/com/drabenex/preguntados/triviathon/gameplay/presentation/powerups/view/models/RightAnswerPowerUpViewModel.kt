/*
 * Adapts a right-answer power-up to the button view-model contract, with fixed icon and name
 * resources; only the type comes from the wrapped PowerUp.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models

import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getImageResource(): Int =
        R.drawable.rightanswer_icon

    override fun getNameResource(): Int =
        R.string.right_answer

    /**
     * The price is the constant "0" whatever the wrapped PowerUp's price is.
     */
    override fun getPrice(): String =
        "0"

    override fun getType(): PowerUp.Type =
        powerUp.type
}
