/*
 * Layers toggle storage: callers read memory, SharedPreferences seeds memory at construction, and
 * the user API refreshes memory and disk once the time-to-live lapses. A shared observable lets
 * concurrent refreshes join one in-flight request. When all attempts fail, the set already in
 * memory, or the defaults, is saved in its place. Volatile toggles stay in memory but are never
 * written to disk.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository

import com.drabenex.preguntados.toggles.CACHE_TTL
import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.repository.TogglesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CachedTogglesRepository(
    private val inMemoryTogglesRepository: InMemoryTogglesRepository,
    private val diskTogglesRepository: SharedPrefsTogglesRepository,
    private val apiTogglesRepository: ApiUserTogglesRepository,
    private val volatileToggles: List<Toggle>
) : TogglesRepository {

    /**
     * Zero makes the cache count as expired until the first save.
     */
    private var lastUpdateTime = 0L
    /**
     * retry(2) allows up to three attempts; share() lets concurrent subscribers join one request,
     * and a later subscription starts a new one.
     */
    private val observable: Observable<Toggles> = Observable
        .fromCallable { apiTogglesRepository.find() }
        .retry(2)
        .onErrorReturn {
            // Saving this fallback also restarts the TTL clock, so a failure is not retried on
            // every read.
            inMemoryTogglesRepository.find() ?: Toggles.DEFAULT
        }
        .share()

    /**
     * Loads persisted toggles into memory without waiting; until this completes, memory reads may
     * return null.
     */
    init {
        diskTogglesRepository
            .findAll()
            .flatMapCompletable { updateMemoryToggles(it) }
            .subscribe()
    }

    private fun isCacheExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime - lastUpdateTime > CACHE_TTL
    }

    /**
     * The timestamp is taken before the writes run, so the TTL counts from when the save is
     * scheduled.
     */
    private fun saveToggles(toggles: Toggles): Completable {
        lastUpdateTime = System.currentTimeMillis()
        return Completable.mergeArray(updateMemoryToggles(toggles), updateDiskToggles(toggles))
    }

    private fun updateDiskToggles(toggles: Toggles): Completable {
        // Example: with volatile toggle x, the set {x, y} is written to disk as {y}, while memory
        // keeps both.
        val allTogglesExceptVolatile = toggles.all.toMutableMap()
        volatileToggles.forEach { allTogglesExceptVolatile.remove(it.name) }
        return diskTogglesRepository.update(Toggles(allTogglesExceptVolatile))
    }

    override fun find(): Toggles? {
        // A stale cache starts a background refresh, but the call returns the current memory value
        // now; the refreshed set appears only on a later call.
        if (isCacheExpired()) {
            updateToggles().subscribeBy()
        }
        return inMemoryTogglesRepository.find()
    }

    override fun findOnlyInCache(): Toggles? {
        return inMemoryTogglesRepository.find()
    }

    private fun updateMemoryToggles(toggles: Toggles): Completable {
        return Completable.fromCallable { inMemoryTogglesRepository.update(toggles) }
    }

    /**
     * Each subscriber runs its own saveToggles, so subscribers sharing one request each save the
     * same result.
     */
    fun updateToggles(): Completable {
        return observable
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { toggles -> saveToggles(toggles) }
    }
}
