package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models

import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override val imageResource: Int
        get() = R.drawable.rightanswer_icon

    override val nameResource: Int
        get() = R.string.right_answer

    /**
     * Always shows "0", whatever powerUp's price is; only type is read from powerUp.
     */
    override val price: String
        get() = "0"

    override val type: PowerUp.Type
        get() = powerUp.type
}
