/*
 * Dashboard card holding a drawable skin resource, with a fixed id of -2.
 */
package com.drabenex.dashboard.presentation.cards.model

import androidx.annotation.DrawableRes

data class UIProgressiveMultivideoCard(@DrawableRes val skinResourceId: Int) : UiCard() {
    override val id: Any
        get() = -2
}
