/*
 * Adapts a bomb power-up to the button view model by pairing a fixed icon and name resource with
 * the power-up's own price, shown as text, and its type.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp

data class BombPowerUpViewModel(
    private val powerUp: PowerUp
) : PowerUpButtonViewModel {

    override fun getImageResource() = R.drawable.bomba_power_up

    override fun getNameResource() = R.string.trivia_powerup_01

    override fun getPrice(): String = powerUp.price.toString()

    override fun getType(): PowerUp.Type? = powerUp.type

}
