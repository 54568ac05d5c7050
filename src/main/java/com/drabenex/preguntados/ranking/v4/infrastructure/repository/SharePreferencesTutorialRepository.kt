/*
 * Keeps a per-user flag in SharedPreferences that records whether the ranking tutorial was shown.
 * Both methods build the key from the current user id, so each user has their own flag, and it
 * reads false until markAsShown runs.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import android.content.SharedPreferences

import com.drabenex.preguntados.ranking.v4.core.repository.RankingTutorialV4Repository

class SharePreferencesTutorialRepository(private val sharePreferences: SharedPreferences, private val userIdProvider: () -> String) :
    RankingTutorialV4Repository {

    companion object {
        const val TUTORIAL_V4_SHOWN_KEY = "ranking_tutorial_v4_shown"
    }

    /**
     * The provider runs on every call, so if the user changes, the key changes too; for example,
     * id 42 gives ranking_tutorial_v4_shown_42.
     */
    private fun userShownKey() = "${TUTORIAL_V4_SHOWN_KEY}_${userIdProvider.invoke()}"

    override fun isTutorialAlreadyShown(): Boolean =
        sharePreferences.getBoolean(userShownKey(), false)

    override fun markAsShown() {
        with(sharePreferences.edit()) {
            putBoolean(userShownKey(), true)
            apply()
        }
    }
}
