package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp

/**
 * The right answer button: paid with a right answer, so no coin price is shown ("0").
 */
data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override fun getType() = powerUp.type

    override fun getNameResource() = R.string.right_answer

    override fun getImageResource() = R.drawable.rightanswer_icon

    override fun getPrice(): String = "0"
}
