/*
 * Suspends until the Long value is saved in the plugin's Preferences DataStore under a long-typed
 * key.
 */
package io.flutter.plugins.sharedpreferences

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun SharedPreferencesPlugin.setIntEdit(keyName: String, value: Long) {
    val intKey = longPreferencesKey(keyName)
    context.sharedPreferencesDataStore.edit { it[intKey] = value }
}
