/*
 * Reads and writes per-key tutorial flags in the private "dashboard_preferences" shared
 * preferences, and both methods open that same file.
 */
package com.drabenex.dashboard.infrastructure

import android.content.Context
import com.drabenex.dashboard.domain.contract.TutorialRepository

class PreferencesTutorialRepository(private val context: Context) :
    TutorialRepository {

    override fun findTutorialStatus(key: String): Boolean {
        // A key that was never written reads as true.
        return context.getSharedPreferences("dashboard_preferences", Context.MODE_PRIVATE).getBoolean(key, true)
    }

    override fun writeTutorialStatus(key: String, isWatched: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read that follows already sees the new value.
        context.getSharedPreferences("dashboard_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, isWatched).apply()
    }
}
