/*
 * Links a game mode to Android string and drawable resource IDs, with an optional shadow color
 * drawable.
 */
package com.drabenex.dashboard.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drabenex.dashboard.domain.GameMode

data class GameModeItem(
    val id: GameMode,
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val shadowColor: Int? = null
)
