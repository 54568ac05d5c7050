/*
 * Compound view that inflates its own layout into itself and shows a credits price beside an inner
 * button.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R

class CreditsButton : ConstraintLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_button_credits, this, true)
    }

    private val priceAmountTextView: DesignTextView by bind(R.id.amount)
    private val button: Button by bind(R.id.button)

    /**
     * Runs on every drawable state refresh, which setEnabled triggers. It copies this view's
     * enabled state onto the price text and the inner button, so disabling the container disables
     * both.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        priceAmountTextView.isEnabled = isEnabled
        button.isEnabled = isEnabled
    }

    /**
     * The setter pads one space on each side and the getter trims. For example, setting "50"
     * stores " 50 " and reads back "50".
     */
    var priceAmount: String
        get() = priceAmountTextView.text.toString().trim()
        set(value) {
            priceAmountTextView.text = " $value "
        }
}
