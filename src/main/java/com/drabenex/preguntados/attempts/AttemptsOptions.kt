/*
 * Display settings for an attempts view: whether to show a popup, plus background and text color
 * resources; Serializable lets it go into a Bundle.
 */
package com.drabenex.preguntados.attempts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.drabenex.preguntados.R
import java.io.Serializable

data class AttemptsOptions(
    val mustShowPopup: Boolean,
    @DrawableRes val backgroundResource: Int = R.color.transparent,
    @ColorRes val availableAttemptsTextColor: Int = R.color.countdown_text,
    @ColorRes val countdownTextColor: Int = R.color.countdown_text,
) : Serializable
