/*
 * Bundles Android resource ids for a match's status button: its text, color and shadow color.
 */
package com.drabenex.dashboard.presentation.matches.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class UiStatus(
    @StringRes val buttonText: Int,
    @ColorRes val buttonColor: Int,
    @ColorRes val buttonShadowColor: Int
)
