/*
 * Starts the mini-shop dynamic-asset preload on the IO scheduler and returns an already completed
 * Completable.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import com.drabenex.preguntados.minishop.module.MinishopModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable

class MiniShopAssetsLoader() : NonBlockingLoader {
    override fun load(): Completable {
        // Fire and forget: loading does not wait for the assets
        rxCompletable {
            MinishopModule.preloadDynamicAssets()
        }.subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
        return Completable.complete()
    }
}
