package com.drabenex.preguntados.singlemode.v2.presentation.powerups.view

import android.content.Context
import android.widget.Button
import com.drabenex.preguntados.singlemode.v2.core.domain.PowerUpName

/**
 * A power-up's button of single mode v2's power-ups bar, written from the bar: it tells the
 * listener its type when clicked; a used power-up is off until the bar refreshes it.
 */
class PowerUpButton(context: Context, val type: PowerUpName) : Button(context) {

    init {
        text = type.name
    }

    fun setOnClick(listener: PowerUpClickListener) = setOnClickListener { listener.onPowerUpClicked(type) }

    fun use() {
        isEnabled = false
    }

    fun refresh() {
        isEnabled = true
    }
}
