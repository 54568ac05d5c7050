/*
 * Stores per-user boolean configurations and long values in SharedPreferences, wrapping each read
 * and write in a deferred Rx source that touches preferences only on subscription. Every key is
 * prefixed with the current user id through userScopedKey, so one key holds separate values per
 * user.
 */
package com.drabenex.dashboard.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.dashboard.domain.contract.ConfigurationRepository
import com.drabenex.dashboard.domain.model.Configuration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LocalConfigurationRepository(
    private val preferences: SharedPreferences,
    private val userIdProvider: () -> Long
) : ConfigurationRepository {

    override fun get(key: String): Single<Configuration> {
        return Single.fromCallable { getConfiguration(key) }
    }

    override fun getLong(key: String): Single<Long> {
        return Single.fromCallable { getLongValue(key) }
    }

    override fun put(key: String, configuration: Configuration): Completable {
        return Completable.fromAction { putConfiguration(key, configuration) }
    }

    override fun putLong(key: String, value: Long): Completable {
        return Completable.fromAction { putLongValue(key, value) }
    }

    /**
     * A key never written reads as a disabled Configuration, since the default is false;
     * getLongValue likewise falls back to 0.
     */
    private fun getConfiguration(key: String): Configuration {
        return Configuration(
                preferences.getBoolean(
                        userScopedKey(key),
                        false
                )
        )
    }

    private fun getLongValue(key: String): Long {
        return preferences.getLong(
                userScopedKey(key),
                0L
        )
    }

    private fun putConfiguration(
        key: String,
        configuration: Configuration
    ) {
        // apply queues the disk write, so the Completable completes once the edit is in memory,
        // before it reaches disk.
        preferences.edit().putBoolean(userScopedKey(key), configuration.isEnabled).apply()
    }

    private fun putLongValue(
        key: String,
        value: Long
    ) {
        preferences.edit().putLong(userScopedKey(key), value).apply()
    }

    /**
     * The user id is read on each call and joined with no separator, e.g. user 42 and key "flash"
     * give "42flash".
     */
    fun userScopedKey(key: String) = userIdProvider().toString() + key
}
