/*
 * Fetches the full no-ads configuration and applies it. On success it tracks a found status,
 * caches the status and stores the allowed ad spaces. When no configuration or no status is found,
 * it tracks a miss and clears the cache. On failure it stores the fallback ad spaces and throws
 * NoAdsStatusNotFoundException.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.domain.AllowedAdSpaces
import com.drabenex.preguntados.noads.core.domain.NoAdsConfiguration
import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.error.NoAdsStatusNotFoundException
import com.drabenex.preguntados.noads.core.repository.AllowedAdSpacesRepository
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.repository.NoAdsConfigurationRepository
import com.drabenex.preguntados.noads.core.service.Tracker

import java.util.concurrent.CancellationException

class GetNoAdsStatusV2(
    private val configRepository: NoAdsConfigurationRepository,
    private val cachedRepository: CachedRepository,
    private val tracker: Tracker,
    private val allowedAdSpacesRepository: AllowedAdSpacesRepository,
    private val fallbackAdSpaces: AllowedAdSpaces
) : GetNoAdsStatus {

    override suspend operator fun invoke(): NoAdsStatus? {
        try {
            val configuration = configRepository.find()
            if (configuration != null) {
                applyConfiguration(configuration)
                // A configuration without a status still has its ad spaces saved and a found event
                // tracked, then falls through to disableStatus, which tracks a miss and clears the
                // cached status.
                configuration.noAdsStatus?.let { return it }
            }
            disableStatus()
            return null
        } catch (exception: CancellationException) {
            // Cancellation skips tracking and the fallback, so a cancelled coroutine does not
            // write the fallback ad spaces.
            throw exception
        } catch (exception: Throwable) {
            trackFailure(exception)
            // Errors from the lookup or from any of the saves above land here too, so the fallback
            // ad spaces are saved before the error is rethrown.
            saveFallbackAdSpaces()
            throw NoAdsStatusNotFoundException()
        }
    }

    private fun applyConfiguration(configuration: NoAdsConfiguration) {
        trackStatusFound()
        saveStatus(configuration)
        saveAdSpaces(configuration)
    }

    private fun saveStatus(it: NoAdsConfiguration) {
        cachedRepository.saveStatus(it.noAdsStatus)
    }

    private fun clearStatus() {
        cachedRepository.clear()
    }

    private fun disableStatus() {
        trackStatusNotFound()
        clearStatus()
    }

    private fun saveAdSpaces(configuration: NoAdsConfiguration) {
        allowedAdSpacesRepository.saveAll(configuration.allowedAdSpaces)
    }

    private fun saveFallbackAdSpaces() {
        allowedAdSpacesRepository.saveAll(fallbackAdSpaces.adSpaces())
    }

    private fun trackStatusFound() {
        tracker.trackGetStatus(true)
    }

    private fun trackStatusNotFound() {
        tracker.trackGetStatus(false)
    }

    private fun trackFailure(exception: Throwable) {
        tracker.trackError(5000, exception)
    }
}
