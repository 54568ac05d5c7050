package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

data class RightAnswerPowerUpViewModel(
    private val powerUp: PowerUp
) : PowerUpButtonViewModel {

    override val imageResource: Int = R.drawable.rightanswer_icon

    override val nameResource: Int = R.string.right_answer

    /**
     * Always "0", whatever price the wrapped power-up has; only its type is read.
     */
    override val price: String
        get() = "0"

    override val type: PowerUp.Type?
        get() = powerUp.type

}
