/*
 * Combines a memory and a disk repository. Saves and clears go to both stores, while lookups try
 * memory first and fall back to disk only when a cached toggle allows it. Errors from save or
 * clear are dropped, so callers see completion instead of failure.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.repository

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class ToggledDynamicLinksRepository(
        private val togglesService: TogglesService,
        private val inMemory: DynamicLinksRepository,
        private val inDisk: DynamicLinksRepository) :
        DynamicLinksRepository {

    /**
     * merge runs both clears together; a failure in one can dispose the other before
     * onErrorComplete hides the error.
     */
    override fun clear(): Completable =
        Completable.merge(listOf(inMemory.clear(), inDisk.clear()))
            .onErrorComplete()

    /**
     * switchIfEmpty subscribes the disk path only when memory has no link, so a memory hit never
     * reads the toggle.
     */
    override fun findLast(): Maybe<DynamicLink> =
            inMemory.findLast()
                    .switchIfEmpty(findLastOnDisk())

    private fun findLastOnDisk(): Maybe<DynamicLink> {
        // The toggle is read at subscription time, so each lookup sees the cache's current value.
        return Single.fromCallable { isDiskFallbackEnabled() }
                .flatMapMaybe { diskFallbackEnabled ->
                    if (diskFallbackEnabled) {
                        // A disk hit is not copied into memory, so later lookups go to disk again.
                        return@flatMapMaybe inDisk.findLast()
                    }
                    return@flatMapMaybe Maybe.empty<DynamicLink>()
                }
    }

    // The disk is used unless the toggle restricts lookups to memory
    private fun isDiskFallbackEnabled(): Boolean {
        return !togglesService.findOnlyInCache(DYNAMIC_LINK_FIND_ONLY_ON_MEMORY_KEY, false).isEnabled
    }

    /**
     * If the disk write fails, the memory copy may still be set while the error is discarded.
     */
    override fun save(dynamicLink: DynamicLink): Completable =
        Completable.merge(listOf(inMemory.save(dynamicLink), inDisk.save(dynamicLink)))
            .onErrorComplete()

    companion object {
        private const val DYNAMIC_LINK_FIND_ONLY_ON_MEMORY_KEY = "is_dynamic_link_find_only_on_memory"
    }
}
