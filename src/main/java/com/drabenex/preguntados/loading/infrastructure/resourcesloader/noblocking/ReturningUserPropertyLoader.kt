/*
 * Returns the user-property preload itself, so callers wait for it to finish. Unlike the
 * non-blocking variant, a failure is turned into completion rather than ending loading.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import com.drabenex.preguntados.loading.domain.action.PreloadUserProperties
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import io.reactivex.rxjava3.core.Completable

class ReturningUserPropertyLoader(private val preloadUserProperties: PreloadUserProperties) : NonBlockingLoader {
    override fun load(): Completable {
        return preloadUserProperties()
            .onErrorComplete()
    }
}
