/*
 * Adapts a right-answer power-up to the button view model with a fixed icon and name, a price
 * always shown as "0" whatever the power-up costs, and its type.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

data class RightAnswerPowerUpViewModel(
    private val powerUp: PowerUp
) : PowerUpButtonViewModel {

    override fun getImageResource() = R.drawable.rightanswer_icon

    override fun getNameResource() = R.string.right_answer

    override fun getPrice(): String = "0"

    override fun getType(): PowerUp.Type? = powerUp.type

}
