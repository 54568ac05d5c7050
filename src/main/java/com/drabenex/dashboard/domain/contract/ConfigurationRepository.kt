/*
 * Contract for keyed storage of Configuration values and of plain long values; each read comes
 * back as a Single and each write as a Completable.
 */
package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Configuration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ConfigurationRepository {
    fun get(key: String): Single<Configuration>

    fun put(key: String, configuration: Configuration): Completable

    fun getLong(key: String): Single<Long>

    fun putLong(key: String, value: Long): Completable
}
