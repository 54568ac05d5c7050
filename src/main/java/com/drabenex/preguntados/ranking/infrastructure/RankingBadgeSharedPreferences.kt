/*
 * Manages the badge-shown flag in the given preferences; clean deletes only that key and leaves
 * others untouched.
 */
package com.drabenex.preguntados.ranking.infrastructure

import android.content.SharedPreferences
import androidx.core.content.edit

class RankingBadgeSharedPreferences(private val sharedPreferences: SharedPreferences) {

    fun clean() {
        sharedPreferences.edit {
            remove(BADGE_SHOWN_KEY)
        }
    }

    companion object {
        const val BADGE_SHOWN_KEY = "ranking_badge_shown"
    }
}
