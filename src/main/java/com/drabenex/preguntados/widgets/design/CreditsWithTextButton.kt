/*
 * Compound button showing a label and a credits price, where the price text size follows the
 * label's. The first time text is set, a layout listener is attached to the label. After each
 * layout of the label, the price takes the label's current pixel text size.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R

class CreditsWithTextButton : ConstraintLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_button_credits_with_text, this, true)
    }

    private val textView: TextView by bind(R.id.single_mode_renew_button_text)
    private val priceAmountTextView: TextView by bind(R.id.single_mode_renew_button_amount)
    private val button: Button by bind(R.id.button)
    private var isPriceSizeListenerAdded = false

    /**
     * textSize is in pixels, so it is applied with COMPLEX_UNIT_PX, since the plain
     * setTextSize(float) would read it as sp and scale it again. The equality check skips a call
     * that would only request another layout.
     */
    private fun adjustPriceAmountTextSize(textSize: Float) {
        if (textSize != priceAmountTextView.textSize)
            priceAmountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Only the inner button follows the enabled state here. Both text views keep their own.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        button.isEnabled = isEnabled
    }

    var priceAmount: String
        get() = priceAmountTextView.text.toString().trim()
        set(value) {
            priceAmountTextView.text = " $value "
        }

    var text: String
        get() = textView.text.toString().trim()
        set(value) {
            textView.text = " $value "
            // The flag stops later text changes from stacking extra listeners, since one listener
            // already reacts to every layout of the label.
            if (isPriceSizeListenerAdded) return
            isPriceSizeListenerAdded = true
            textView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    adjustPriceAmountTextSize(textSize = (v as TextView).textSize)
                }
            })
        }
}
