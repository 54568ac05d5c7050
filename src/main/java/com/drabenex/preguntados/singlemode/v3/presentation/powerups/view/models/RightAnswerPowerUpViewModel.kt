/*
 * Turns a PowerUp into the data for the right-answer button. Only the type comes from the
 * power-up, and the price shown is always "0".
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getType() = powerUp.type

    override fun getNameResource() = R.string.right_answer

    override fun getImageResource() = R.drawable.rightanswer_icon

    override fun getPrice(): String = "0"

}
