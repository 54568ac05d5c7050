/*
 * Fetches the no-ads status from the repository, mirrors the outcome into the cache and tracker,
 * and returns it; a null result clears the cache.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.error.NoAdsStatusNotFoundException
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.repository.NoAdsRepository
import com.drabenex.preguntados.noads.core.service.Tracker

import java.util.concurrent.CancellationException

class GetNoAdsStatusV1(
    private val repository: NoAdsRepository,
    private val cachedRepository: CachedRepository,
    private val tracker: Tracker
) : GetNoAdsStatus {

    override suspend operator fun invoke(): NoAdsStatus? {
        val status = try {
            repository.get()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            // Any other error is tracked with code 5000 and replaced by
            // NoAdsStatusNotFoundException, leaving the cache untouched.
            tracker.trackError(5000, exception)
            throw NoAdsStatusNotFoundException()
        }
        return if (status != null) {
            tracker.trackGetStatus(true)
            cachedRepository.saveStatus(status)
            status
        } else {
            tracker.trackGetStatus(false)
            cachedRepository.clear()
            null
        }
    }
}
