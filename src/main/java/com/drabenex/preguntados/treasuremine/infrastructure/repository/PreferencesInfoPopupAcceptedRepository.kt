/*
 * Remembers in private shared preferences which single user accepted the info popup. A put by
 * another user overwrites the earlier one.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.repository

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.treasuremine.core.domain.repository.InfoPopupAcceptedRepository

internal class PreferencesInfoPopupAcceptedRepository(
    context: Context
) : InfoPopupAcceptedRepository {

    companion object {
        private const val SHARED_PREFERENCES_KEY = "com.drabenex.preguntados.treasuremine.info"
        private const val ACCEPTED_USER_ID = "accepted_user_id"
    }

    private val preferences =
        context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)

    override fun put(userId: String) {
        // The core-ktx edit block applies asynchronously by default.
        preferences.edit {
            putString(ACCEPTED_USER_ID, userId)
        }
    }

    /**
     * Returns false when nothing is stored, since a non-null userId never equals null.
     */
    override fun wasAcceptedBy(userId: String) = userId == preferences.getString(ACCEPTED_USER_ID, null)
}
