/*
 * Suspends until the double is saved in the plugin's Preferences DataStore under the given key
 * name.
 */
package io.flutter.plugins.sharedpreferences

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun SharedPreferencesPlugin.setDoubleEdit(keyName: String, value: Double) {
    val key = doublePreferencesKey(keyName)
    context.sharedPreferencesDataStore.edit { it[key] = value }
}
