/*
 * Records per user whether the ranking tutorial was shown, keying the flag by the current user id
 * from CredentialsManager.
 */
package com.drabenex.preguntados.ranking.infrastructure

import android.content.SharedPreferences
import androidx.core.content.edit
import com.drabenex.gamescommon.login.datasource.CredentialsManager

class RankingTutorialSharedPreferences(private val sharedPreferences: SharedPreferences) {

    private companion object {
        @Deprecated("") //This key is deprecated
        const val TUTORIAL_SHOWN_KEY = "ranking_tutorial_shown"
    }

    /**
     * The id is read on every call, so after a user change, clean, save and read all act only on
     * the new user's key.
     */
    fun getTutorialKey(): String {
        return "ranking_tutorial_shown_${getCredentialsManager().userId}"
    }

    fun getCredentialsManager(): CredentialsManager {
        return CredentialsManager.getInstance()
    }

    fun clean() {
        sharedPreferences.edit {
            remove(getTutorialKey())
        }
    }

    fun saveTutorialShown() {
        sharedPreferences.edit {
            putBoolean(getTutorialKey(), true)
        }
    }

    fun tutorialShown(): Boolean {
        // Returns false when no flag is stored for this user.
        return sharedPreferences.getBoolean(getTutorialKey(), false)
    }
}
