/*
 * Implements SimpleStore over an already-built SharedPreferences, with every change saved through
 * apply().
 */
package com.drabenex.ads.core.capping.infrastructure

import android.content.SharedPreferences
import com.drabenex.ads.core.capping.domain.SimpleStore

class SharedPreferencesStore(private val sharedPreferences: SharedPreferences) : SimpleStore {

    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    override fun get(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * Throws ClassCastException if any entry holds a value that is not a String, including sets
     * saved by setCollection.
     */
    override fun getAll(): List<Pair<String, String>> = sharedPreferences.all.entries.map {
        it.key to (it.value as String)
    }

    /**
     * An absent key returns the empty default, so the non-null assertion holds in that case.
     */
    override fun getCollection(key: String): Set<String> = sharedPreferences.getStringSet(key, setOf())!!

    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun set(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun setCollection(key: String, collection: Set<String>) {
        sharedPreferences.edit().putStringSet(key, collection).apply()
    }
}
