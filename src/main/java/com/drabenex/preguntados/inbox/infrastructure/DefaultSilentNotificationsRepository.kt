package com.drabenex.preguntados.inbox.infrastructure

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class DefaultSilentNotificationsRepository(
    context: Context,
    val userId: () -> String
) : SilentNotificationsRepository {

    private val flutterPreferences: SharedPreferences =
        context.getSharedPreferences(FLUTTER_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * The history is kept as one JSON array under the per-user key, the newest notification last.
     * The push worker runs several messages at once, each with its own repository: one lock keeps
     * an entry from being lost between the read and the write.
     */
    override fun add(notification: JsonObject) = synchronized(Companion) {
        val history = readHistory().apply { add(notification) }
        flutterPreferences.edit { putString(historyKey(), history.toString()) }
    }

    override fun findAll(): List<JsonObject> =
        readHistory().filter { it.isJsonObject }.map { it.asJsonObject }

    private fun readHistory(): JsonArray {
        val stored = flutterPreferences.getString(historyKey(), null) ?: return JsonArray()
        // A value that is not a JSON array counts as an empty history.
        return runCatching { JsonParser.parseString(stored).asJsonArray }.getOrDefault(JsonArray())
    }

    private fun historyKey() = "$FLUTTER_PREFIX$SILENT_NOTIFICATIONS_KEY${userId()}"

    override fun flush() {
        flutterPreferences.edit {
            // Removes one per-user key, e.g. user id "42" gives "flutter.SILENT_NOTIFICATIONS42".
            // Removing a key that is absent changes nothing.
            remove("$FLUTTER_PREFIX$SILENT_NOTIFICATIONS_KEY${userId()}")
        }
    }

    companion object {
        const val SILENT_NOTIFICATIONS_KEY = "SILENT_NOTIFICATIONS"

        /**
         * The file name and the "flutter." prefix follow the storage convention of Flutter's
         * shared_preferences plugin, so this removes the entry the Flutter side reads.
         */
        const val FLUTTER_PREFERENCES = "FlutterSharedPreferences"
        const val FLUTTER_PREFIX = "flutter."
    }
}
