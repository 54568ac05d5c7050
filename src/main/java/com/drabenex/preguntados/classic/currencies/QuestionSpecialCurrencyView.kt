/*
 * One row that shows a single special currency. It inflates its layout into itself, then takes its
 * height, bottom margin, side padding and background from resources. It fills the icon and the
 * amount from the view data. The view data is a required constructor argument, so the row is built
 * in code rather than from XML.
 */
package com.drabenex.preguntados.classic.currencies

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.databinding.ViewQuestionSpecialCurrencyViewBinding
import com.drabenex.preguntados.resources.R

internal class QuestionSpecialCurrencyView @JvmOverloads constructor(
    context: Context,
    viewData: SpecialCurrencyViewData,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewQuestionSpecialCurrencyViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Width wraps the content and height comes from a dimension resource. The only margin is
        // at the bottom, which spaces out the rows stacked in the container.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,
            resources.getDimensionPixelSize(R.dimen.special_currencies_container_height)).apply {
            setMargins(0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.special_currencies_container_margin))
        }

        setPadding(
            resources.getDimensionPixelSize(R.dimen.special_currencies_container_lateral_padding),
            0,
            resources.getDimensionPixelSize(R.dimen.special_currencies_container_lateral_padding),
            0)

        // Takes the drawable from the app's R, while the dimensions come from the resources
        // module's R imported above.
        background = resources.getDrawable(com.drabenex.preguntados.R.drawable.special_currencies_container_background)

        binding.specialCurrencyIcon.currency = viewData.currencyType
        // Puts x before the quantity, so a quantity of 3 shows as x3.
        binding.specialCurrencyAmount.text = "x${viewData.quantity}"
    }
}
