package com.drabenex.preguntados.loading.domain.resourcesloader

import io.reactivex.rxjava3.core.Completable

interface NonBlockingLoader {
    /**
     * Returns a Completable instead of suspending, unlike BlockingLoader.
     */
    fun load(): Completable
}
