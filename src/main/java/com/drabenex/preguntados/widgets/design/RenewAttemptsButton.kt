/*
 * A themed button that inflates a label and a price text view into itself. Text and price get a
 * space on each side when set and are trimmed when read. After each setText, a layout listener
 * copies the label's laid-out text size onto the price so both match.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R

class RenewAttemptsButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Button(ContextThemeWrapper(context, R.style.DesignWidget_RenewAttemptsButton), set, defStyleAttr) {

    private val textView: TextView by bind(R.id.single_mode_renew_button_text)
    private val priceAmountTextView: TextView by bind(R.id.single_mode_renew_button_amount)
    /**
     * Runs on each layout of the label and passes the label's pixel text size to the price view.
     */
    private val labelLayoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        val textSize = (view as TextView).textSize
        setPriceAmountTextSize(textSize)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_button_renew_attempts, this, true)
    }

    fun setPriceAmount(value: String) {
        priceAmountTextView.text = " $value "
    }

    fun getPriceAmount() =
        priceAmountTextView.text.toString().trim()

    fun setText(value: String) {
        textView.text = " $value "
        // Keep the price amount text size in sync with the label's laid-out size
        textView.removeOnLayoutChangeListener(labelLayoutListener)
        textView.addOnLayoutChangeListener(labelLayoutListener)
    }

    private fun setPriceAmountTextSize(value: Float) {
        // Only resizes when the sizes differ; the unit is pixels because textSize reports pixels.
        if (value != priceAmountTextView.textSize) {
            priceAmountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }
    }

    fun getText() =
        textView.text.toString().trim()
}
