/*
 * For pack products, reloads the user inventory instead of crediting a quantity. The reload runs
 * on the IO scheduler and delivers on the main thread. The loaded inventory is discarded, and
 * errors are only logged.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.model.inventory.UserInventoryProvider
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class PackUpdater(
    private val userInventoryProvider: UserInventoryProvider,
    private val exceptionLogger: ExceptionLogger
) : InventoryItemUpdater {

    override fun hasToUpdate(product: Product): Boolean = product.isAPack()

    override fun update(product: Product) {
        // The product is not read, so every pack triggers the same reload.
        loadInventory()
    }

    private fun logError(throwable: Throwable) {
        exceptionLogger.log(throwable)
    }

    /**
     * The returned Disposable is dropped, so update returns before the load finishes and the load
     * cannot be canceled.
     */
    private fun loadInventory() {
        userInventoryProvider.inventory(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoOpInventoryConsumer, Consumer<Throwable> { logError(it) })
    }

    /**
     * Stateless consumer that receives the reloaded inventory and ignores it.
     */
    private object NoOpInventoryConsumer : Consumer<UserInventory> {
        override fun accept(t: UserInventory) {
            //ignored inventory
        }
    }
}
