/*
 * Groups Android string and color resource IDs for a title and button, plus a plain-text source
 * name.
 */
package com.drabenex.dashboard.presentation.cards.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class UiStatus(
    @StringRes val title: Int,
    @StringRes val buttonText: Int,
    @ColorRes val buttonColor: Int,
    @ColorRes val buttonShadowColor: Int,
    val sourceName: String
)
