package com.drabenex.preguntados.firebase.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.drabenex.preguntados.firebase.domain.repository.ChatNotificationsRepository

/**
 * Keeps the rival ids in a per-user string set, so a user who signs in on the device sees only
 * their own.
 */
class DefaultChatNotificationsRepository(
    context: Context,
    private val userId: () -> String
) : ChatNotificationsRepository {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * One lock for every repository, as the push worker runs several messages at once.
     */
    override fun add(rivalId: String) = synchronized(Companion) {
        val rivals = findAll() + rivalId
        preferences.edit { putStringSet(key(), rivals) }
    }

    /**
     * A copy: the set that SharedPreferences returns must not be changed.
     */
    override fun findAll(): Set<String> = preferences.getStringSet(key(), null)?.toSet() ?: emptySet()

    override fun flush() = synchronized(Companion) {
        preferences.edit { remove(key()) }
    }

    private fun key() = "$CHAT_NOTIFICATIONS_KEY${userId()}"

    private companion object {
        const val PREFERENCES = "chat_notifications"
        const val CHAT_NOTIFICATIONS_KEY = "CHAT_NOTIFICATIONS"
    }
}
