/*
 * Holds at most one ExtraChance in memory: get emits the value or completes empty, and clean
 * clears it at once.
 */
package com.drabenex.extrachance.infrastructure.repository

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.repository.ExtraChanceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryExtraChanceRepository: ExtraChanceRepository {
    private var extraChance: ExtraChance? = null

    /**
     * The assignment runs only when the returned Completable is subscribed, so calling put alone
     * stores nothing.
     */
    override fun put(extraChance: ExtraChance): Completable =
        Completable.fromAction {
            this.extraChance = extraChance
        }

    /**
     * The value is read at subscription time, so a Maybe made before a put still sees the newer
     * value.
     */
    override fun get(): Maybe<ExtraChance> =
        Maybe.create {
            extraChance?.let { extra ->
                it.onSuccess(extra)
            } ?: it.onComplete()
        }

    override fun clean() {
        this.extraChance = null
    }
}
