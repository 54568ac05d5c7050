/*
 * Stores strings and string sets in SharedPreferences that are fetched from a supplier only on
 * first use. Writes go through apply(), which updates memory at once and persists asynchronously.
 */
package com.drabenex.ads.core.capping.infrastructure

import android.content.SharedPreferences
import com.drabenex.ads.core.capping.domain.SimpleStore

class DeferredSharedPreferencesStore(private val sharedPreferencesSupplier: () -> SharedPreferences) : SimpleStore {

    /**
     * lazy is synchronized by default, so concurrent first calls still invoke the supplier only
     * once.
     */
    private val lazySharedPreferences: SharedPreferences by lazy {
        sharedPreferencesSupplier()
    }

    private val sharedPreferences: SharedPreferences
        get() = lazySharedPreferences

    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    override fun get(key: String): String? = sharedPreferences.getString(key, null)

    override fun getAll(): List<Pair<String, String>> = sharedPreferences.all.entries.map {
        // A stored value that is not a String, such as a set written by setCollection, makes this
        // cast throw.
        it.key to (it.value as String)
    }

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
