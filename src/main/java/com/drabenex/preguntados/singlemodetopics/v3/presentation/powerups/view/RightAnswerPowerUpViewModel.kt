package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) : PowerUpButtonViewModel {

    override val nameResource: Int
        get() = R.string.right_answer

    override val imageResource: Int
        get() = R.drawable.rightanswer_icon

    /**
     * Always shows zero, whatever price the wrapped power-up carries.
     */
    override val price: String
        get() = "0"

    override val type: PowerUp.Type
        get() = powerUp.type

}
