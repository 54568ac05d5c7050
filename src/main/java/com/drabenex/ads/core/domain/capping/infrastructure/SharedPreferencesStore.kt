/*
 * Implements the SimpleStore string key-value interface on top of Android SharedPreferences.
 */
package com.drabenex.ads.core.domain.capping.infrastructure

import android.content.SharedPreferences

import com.drabenex.ads.core.domain.capping.domain.SimpleStore

class SharedPreferencesStore(private val sharedPreferences: SharedPreferences): SimpleStore {
    override fun get(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * Each stored value is cast to String, so an entry of any other type in the same preferences
     * file throws ClassCastException.
     */
    override fun getAll(): List<Pair<String, String>> =
        sharedPreferences.all.map { (key, value) -> key to value as String }

    override fun remove(key: String) {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so later reads see the change immediately.
        sharedPreferences.edit().remove(key).apply()
    }

    override fun set(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
