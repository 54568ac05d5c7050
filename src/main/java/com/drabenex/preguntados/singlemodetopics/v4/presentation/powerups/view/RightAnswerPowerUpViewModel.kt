package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp

data class RightAnswerPowerUpViewModel(private val powerUp: PowerUp) :
    PowerUpButtonViewModel {

    override val imageResource: Int
        get() = R.drawable.rightanswer_icon

    override val nameResource: Int
        get() = R.string.right_answer

    /**
     * Price is always the fixed text "0"; the wrapped PowerUp's price is never read here.
     */
    override val price: String
        get() = "0"

    override val type: PowerUp.Type
        get() = powerUp.type
}
