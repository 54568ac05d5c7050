/*
 * Keeps an Int per StatusType as one string in SharedPreferences. save reads the whole map through
 * findAll, changes one entry and rewrites every entry through saveAll, so the values for other
 * types are kept. findAll returns an empty map when nothing has been stored.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.StatusType

class SharedPreferencesLastNotificationSendRepository(context: Context,
                                                      sharedPreferencesRoot: String) {

    private val preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    fun save(type: StatusType, amount: Int) {
        // toMutableMap gives an insertion-ordered copy, so existing entries keep their order and a
        // new type goes last.
        val lastTagNotifications = findAll().toMutableMap()
        lastTagNotifications[type] = amount
        saveAll(lastTagNotifications)
    }

    fun findAll(): Map<StatusType, Int> {
        val lastTagNotifications = preferences.getString(LAST_NOTIFICATIONS_KEY, null)
        return lastTagNotifications?.let {
            // Entries look like NAME:amount joined by '|'; for example, "X:3|Y:7" becomes {X=3,
            // Y=7}, and with a repeated name the last one wins in toMap.
            splitEntries(it).map { Pair(parseStatusType(it), parseAmount(it)) }.toMap()
        } ?: emptyMap()
    }

    private fun splitEntries(it: String) = it.split("|")

    /**
     * An unknown name makes valueOf throw IllegalArgumentException, and that error fails the whole
     * findAll.
     */
    private fun parseStatusType(entry: String) = StatusType.valueOf(entry.split(":")[0])

    private fun parseAmount(entry: String) = entry.split(":")[1].toInt()

    private fun saveAll(lastNotifications: Map<StatusType, Int>) {
        // This must mirror the parsing above: ':' separates the name from the amount, and '|'
        // separates the entries.
        val serializedTagNotifications = lastNotifications
                .map { "${it.key.name}:${it.value}" }
                .joinToString("|")
        preferences.edit().apply {
            putString(LAST_NOTIFICATIONS_KEY, serializedTagNotifications)
            apply()
        }
    }

    companion object {
        private const val LAST_NOTIFICATIONS_KEY = "pet_last_notifications"
    }

}
