/*
 * Holds a free and a paid currency button in a ConstraintLayout built from its own layout, with
 * one of them visible at a time. The show methods pick which button appears and put the amount on
 * it as text. The press methods attach actions through the throttled click helper with 2000L, and
 * enable/disable switch clickability on both buttons together.
 */
package com.drabenex.extrachance.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.extrachance.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle

class ExtraChanceProButtons @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Both delegates are bound by id to views in the layout inflated in init.
     */
    private val freeButton: CurrencyButton by bind(R.id.extra_chance_free_button)
    private val paidButton: CurrencyButton by bind(R.id.extra_chance_paid_button)

    init {
        LayoutInflater.from(context).inflate(R.layout.ec_pro_buttons, this, true)
    }

    fun disableButtons() {
        freeButton.isClickable = false
        paidButton.isClickable = false
    }

    fun enableButtons() {
        freeButton.isClickable = true
        paidButton.isClickable = true
    }

    fun onFreeButtonPressed(action: () -> Unit) {
        freeButton.setOnClickListenerWithThrottle(2000L) {
            action()
        }
    }

    fun onPaidButtonPressed(action: () -> Unit) {
        paidButton.setOnClickListenerWithThrottle(2000L) {
            action()
        }
    }

    /**
     * GONE rather than INVISIBLE frees the paid button's space. An amount of 10 becomes the text
     * "10", with no formatting.
     */
    fun showFreeButton(amount: Int) {
        freeButton.visibility = View.VISIBLE
        paidButton.visibility = View.GONE
        freeButton.text = amount.toString()
    }

    fun showPaidButton(amount: Int) {
        paidButton.visibility = View.VISIBLE
        freeButton.visibility = View.GONE
        paidButton.text = amount.toString()
    }

}
