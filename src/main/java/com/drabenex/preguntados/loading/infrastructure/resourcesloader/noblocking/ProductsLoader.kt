/*
 * Preloads the product catalogue in the background only when a toggle allows it. load() always
 * returns a completed Completable, whatever the toggle or the preload does.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider
import com.drabenex.preguntados.toggles.TogglesModule
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ProductsLoader : NonBlockingLoader {

    /**
     * The toggle is treated as off when it is not defined, because find is given false as its
     * default.
     */
    private fun isPreloadToggleEnabled(): Boolean {
        return TogglesModule.getTogglesService()
            .find("is_products_preload_in_loading_enabled", false)
            .isEnabled
    }

    private fun loadProducts(shouldPreloadProducts: Boolean): Completable =
        if (shouldPreloadProducts) {
            ProductRepositoryInstanceProvider.provide().findAll().ignoreElements().subscribeOn(Schedulers.io())
        } else {
            Completable.complete()
        }

    /**
     * The return type is the RxJava 3 Completable that NonBlockingLoader needs, while the chain
     * inside uses RxJava 2 types. The toggle is read on the calling thread, and only findAll is
     * subscribed on the io scheduler. An exception while reading the toggle also ends in
     * onErrorComplete.
     */
    override fun load(): io.reactivex.rxjava3.core.Completable {
        Single.fromCallable { isPreloadToggleEnabled() }
                .flatMapCompletable { shouldPreloadProducts -> loadProducts(shouldPreloadProducts) }
                .onErrorComplete()
                .subscribe()

        return io.reactivex.rxjava3.core.Completable.complete()
    }
}
