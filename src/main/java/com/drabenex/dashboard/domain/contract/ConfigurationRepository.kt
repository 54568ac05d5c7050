package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Configuration
import ht.b_2
import ht.d0_2

/**
 * put/get and putLong/getLong are separate pairs, each addressed by key string.
 */
interface ConfigurationRepository {
    fun get(key: String): d0_2<Configuration>

    fun put(key: String, configuration: Configuration): b_2

    fun getLong(key: String): d0_2<Long>

    fun putLong(key: String, value: Long): b_2
}
