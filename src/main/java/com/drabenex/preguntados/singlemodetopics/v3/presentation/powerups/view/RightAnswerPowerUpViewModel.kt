/*
 * Gives button display data for the right-answer power-up: a fixed name and icon, with the type
 * taken from the wrapped PowerUp.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getNameResource(): Int = R.string.right_answer

    override fun getImageResource(): Int = R.drawable.rightanswer_icon

    /**
     * The price always shows as zero, whatever the wrapped power-up's price is.
     */
    override fun getPrice(): String = "0"

    override fun getType(): PowerUp.Type = powerUp.type

}
