/*
 * Runs the same user-property preload as ReturningUserPropertyLoader, but subscribes to it itself
 * and returns at once. Loading therefore never waits for it, and its errors are swallowed.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import com.drabenex.preguntados.loading.domain.action.PreloadUserProperties
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import io.reactivex.rxjava3.core.Completable

class NonBlockingReturningUserPropertyLoader(
    private val preloadUserProperties: PreloadUserProperties
) : NonBlockingLoader {

    override fun load(): Completable {
        preloadUserProperties()
                .onErrorComplete()
                .subscribe()
        return Completable.complete()
    }
}
