package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override val type get() = powerUp.type

    override val nameResource get() = R.string.right_answer

    override val imageResource get() = R.drawable.rightanswer_icon

    /**
     * Always "0", whatever price the power-up carries.
     */
    override val price: String get() = "0"

}
