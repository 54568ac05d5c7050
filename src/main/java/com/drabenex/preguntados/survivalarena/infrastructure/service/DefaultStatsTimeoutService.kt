/*
 * Gives the stats timeout: the stored elixir configuration's timeoutInMillis when the repository
 * has one, otherwise a timestamp 7000 ms after the injected time.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.survivalarena.core.repository.ElixirConfigurationRepository
import com.drabenex.preguntados.survivalarena.core.service.StatsTimeoutService
import com.drabenex.preguntados.time.Time

class DefaultStatsTimeoutService(
    private val elixirConfigurationRepository: ElixirConfigurationRepository,
    private val time: Time = Time.now()
) :
    StatsTimeoutService {

    override fun timeInMillis(): Long =
        elixirConfigurationRepository.find()?.timeoutInMillis
            ?: time.plusMillis(DEFAULT_TIMEOUT_IN_MILLIS).timeInMillis


    companion object {
        private const val DEFAULT_TIMEOUT_IN_MILLIS: Long = 7000
    }
}
