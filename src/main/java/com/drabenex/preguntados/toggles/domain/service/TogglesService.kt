/*
 * Serves toggle lookups with caller-supplied defaults from the cached repository, and starts
 * refreshes only for logged-in users while reporting request timing. find and findAll may trigger
 * a background refresh when the cache is stale, while the OnlyInCache variants read memory alone.
 * An empty cache falls back to Toggles.DEFAULT, and a name missing from that set falls back to a
 * toggle built from defaultValue.
 */
package com.drabenex.preguntados.toggles.domain.service

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository
import io.reactivex.Completable

class TogglesService(
    private val cachedRepository: CachedTogglesRepository,
    private val userAccountService: UserAccountService,
    private val tracker: AnalyticsTracker
) {

    fun find(toggleName: String, defaultValue: Boolean): Toggle {
        val toggles = findAll()
        return toggles[toggleName] ?: Toggle(toggleName, defaultValue)
    }

    fun findAll() = cachedRepository.find() ?: Toggles.DEFAULT

    fun findAllOnlyInCache(): Toggles {
        return cachedRepository.findOnlyInCache() ?: Toggles.DEFAULT
    }

    fun findOnlyInCache(toggleName: String, defaultValue: Boolean): Toggle {
        val toggles = findAllOnlyInCache()
        return toggles[toggleName] ?: Toggle(toggleName, defaultValue)
    }

    /**
     * When no user is logged in, this completes at once, with no request and no tracking.
     */
    fun updateToggles(): Completable = if (userAccountService.isUserLogged()) {
        // The value is set again on subscribe, so the timing starts at subscription, not when the
        // Completable is built; success reports path "api", an error reports "default".
        var startTime = Time.now()
        cachedRepository.updateToggles()
            .doOnSubscribe { startTime = Time.now() }
            .doOnComplete { tracker.trackTogglesRequestCompleted(startTime, "api") }
            .doOnError { tracker.trackTogglesRequestCompleted(startTime, "default") }
    } else {
        Completable.complete()
    }
}
