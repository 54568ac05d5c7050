/*
 * Stores the selected avatar's name as a string in the private "avatar" SharedPreferences file.
 * find reads that name back and rebuilds the domain object, and clear removes only the avatar key.
 */
package com.drabenex.preguntados.avatar.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences

import com.drabenex.preguntados.avatar.core.domain.AvatarName
import com.drabenex.preguntados.avatar.core.domain.SelectedAvatar
import com.drabenex.preguntados.avatar.core.repository.SelectedAvatarRepository

class SharedPreferencesSelectedAvatarRepository(context: Context) : SelectedAvatarRepository {
    /**
     * The application context is used so the repository does not hold a reference to a short-lived
     * Context such as an Activity.
     */
    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)

    override fun put(selectedAvatar: SelectedAvatar) {
        // apply() commits to memory at once and writes to disk in the background, so a find() that
        // follows still sees the new value.
        preferences.edit().putString(KEY, selectedAvatar.name.name).apply()
    }

    override fun find(): SelectedAvatar? {
        val avatar = preferences.getString(KEY, null)
        // A missing key gives null. A stored name is turned back into an AvatarName through
        // valueOf.
        return avatar?.let { SelectedAvatar(AvatarName.valueOf(it)) }
    }

    override fun clear() {
        preferences.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "selected_avatar"
        const val SHARED_PREFERENCE_KEY = "avatar"
    }
}
