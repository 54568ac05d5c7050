package com.drabenex.preguntados.missions.v3.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.R

/**
 * Gives the missions floating button its icon: the missions game mode's drawable.
 */
class MissionsIconProvider(private val context: Context) {

    fun provideIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_game_mode_missions)
}
