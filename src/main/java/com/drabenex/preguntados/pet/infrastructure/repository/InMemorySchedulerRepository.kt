/*
 * Holds at most one RxJava Disposable in memory: get returns it or null, while put overwrites the
 * reference and clear only forgets it, and neither calls dispose.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import com.drabenex.preguntados.pet.core.repository.RxSchedulerRepository
import io.reactivex.rxjava3.disposables.Disposable

class InMemorySchedulerRepository : RxSchedulerRepository {

    private var disposable: Disposable? = null

    override fun put(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun get(): Disposable? = this.disposable

    override fun clear() {
        this.disposable = null
    }

}
