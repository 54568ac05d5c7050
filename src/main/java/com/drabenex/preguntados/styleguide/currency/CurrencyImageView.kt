/*
 * Currency ties each currency to a drawable. Assigning currency stores the value and loads that
 * drawable into the image.
 */
package com.drabenex.preguntados.styleguide.currency

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.drabenex.preguntados.styleguide.R

/**
 * The style guide's currency icon: setting [currency] shows that currency's image.
 */
open class CurrencyImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Each constant carries the drawable resource that the currency setter loads.
     */
    enum class Currency(@DrawableRes val imageResId: Int) {
        COIN(R.drawable.ic_coin),
        LIFE(R.drawable.ic_live),
        CREDIT(R.drawable.ic_credits),
        GEM(R.drawable.ic_gem),
        RIGHT_ANSWER(R.drawable.ic_product_ra_1),
        RANKING_POINT(R.drawable.currency_ranking_point),
        COOKIE(R.drawable.ic_product_cookies_1)
    }

    var currency: Currency? = null
        set(value) {
            field = value
            // Null is stored but leaves the current image in place, so clearing the currency does
            // not clear the picture.
            if (value != null) setImageResource(value.imageResId)
        }
}
