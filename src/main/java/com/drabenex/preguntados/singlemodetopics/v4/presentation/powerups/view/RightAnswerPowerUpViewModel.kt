/*
 * Adapts a PowerUp into a button model with a fixed right-answer icon and name.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) :
    PowerUpButtonViewModel {

    override fun getImageResource(): Int = R.drawable.rightanswer_icon

    override fun getNameResource(): Int = R.string.right_answer

    /**
     * Price is fixed at "0"; the wrapped PowerUp supplies only its type.
     */
    override fun getPrice(): String = "0"

    override fun getType(): PowerUp.Type = powerUp.type
}
