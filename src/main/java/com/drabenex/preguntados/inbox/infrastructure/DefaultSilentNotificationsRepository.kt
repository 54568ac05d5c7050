package com.drabenex.preguntados.inbox.infrastructure

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository

class DefaultSilentNotificationsRepository(
    context: Context,
    val userId: () -> String
) : SilentNotificationsRepository {

    private val flutterPreferences: SharedPreferences =
        context.getSharedPreferences(FLUTTER_PREFERENCES, Context.MODE_PRIVATE)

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
