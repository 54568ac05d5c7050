/*
 * Keeps the last saved link in one field and defers every read, write and clear into an Rx source,
 * so nothing changes until the returned Completable or Maybe is subscribed.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.repository

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryDynamicLinksRepository : DynamicLinksRepository {

    /**
     * Holds at most one link; each save overwrites the previous one.
     */
    private var lastDynamicLink: DynamicLink? = null

    override fun clear(): Completable = Completable.fromRunnable { clearLastDynamicLink() }

    /**
     * A null field becomes an empty Maybe, so before any save or after clear, findLast completes
     * without a value.
     */
    override fun findLast(): Maybe<DynamicLink> =
            Maybe.fromCallable { getLastDynamicLink() }

    override fun save(dynamicLink: DynamicLink): Completable =
            Completable.fromRunnable { saveLastDynamicLink(dynamicLink) }

    private fun saveLastDynamicLink(lastDynamicLink: DynamicLink) {
        this.lastDynamicLink = lastDynamicLink
    }

    private fun getLastDynamicLink(): DynamicLink? {
        return lastDynamicLink
    }

    private fun clearLastDynamicLink() {
        lastDynamicLink = null
    }
}
