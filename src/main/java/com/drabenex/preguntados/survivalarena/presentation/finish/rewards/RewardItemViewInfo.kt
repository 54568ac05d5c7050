/*
 * Holds what one reward cell shows: its currency, an optional amount and an optional text color
 * resource.
 */
package com.drabenex.preguntados.survivalarena.presentation.finish.rewards

import androidx.annotation.ColorRes
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView

data class RewardItemViewInfo(
    val currency: CurrencyImageView.Currency,
    val amount: Int?,
    @ColorRes val textColorRes: Int? = null
)
