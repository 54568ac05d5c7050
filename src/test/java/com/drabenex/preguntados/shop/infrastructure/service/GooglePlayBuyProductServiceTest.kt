/*
 * Tests the store-backed buy service alone and inside BuyProduct with an InventoryUpdater. The
 * Store fake records a product id when its purchase completion is subscribed and then replays a
 * fixed result, and CountingUpdater records each product it updates. The first test expects a
 * completed store purchase to update the inventory once and a failed one to pass its error on with
 * no update. The second expects billing's PurchaseCanceledException to become
 * UserCanceledPurchaseException and any other error to arrive as the same object.
 */
package com.drabenex.preguntados.shop.infrastructure.service

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.drabenex.billingv2.core.domain.exception.purchase.PurchaseCanceledException
import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.action.BuyProduct
import com.drabenex.preguntados.shop.domain.action.updater.InventoryItemUpdater
import com.drabenex.preguntados.shop.domain.action.updater.InventoryUpdater
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.model.ProductPrice
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class GooglePlayBuyProductServiceTest {

    private class Store(private val result: Completable) : ShopService {
        val purchased = mutableListOf<String>()
        override fun register(activity: FragmentActivity) {}
        override fun unregister(activity: FragmentActivity) {}
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        override fun getLocalizedPrice(product: ProductDTO, currencyPrefix: String): Single<String> = Single.never()
        override fun getStorePrice(product: ProductDTO, currencyPrefix: String): Single<ProductPrice> = Single.never()
        override fun products(products: List<ProductDTO>): Completable = Completable.complete()
        /**
         * Recorded on subscription rather than on the call, so the list holds only purchases that
         * were actually started.
         */
        override fun purchase(productId: String): Completable = result.doOnSubscribe { purchased.add(productId) }
    }

    private class CountingUpdater : InventoryItemUpdater {
        val updated = mutableListOf<String>()
        /**
         * Accepts every product, so whether an update happens depends only on BuyProduct reaching
         * the updater.
         */
        override fun hasToUpdate(product: Product) = true
        override fun update(product: Product) { updated.add(product.productId) }
    }

    /**
     * An empty DTO suffices because CountingUpdater reads only the product id; "USD 1" is just the
     * display price.
     */
    private val product = Product("gems_10", ProductDTO(), "USD 1")

    @Test
    fun `a bought product reaches the inventory only once the store has confirmed it`() {
        val store = Store(Completable.complete())
        val updater = CountingUpdater()
        BuyProduct(GooglePlayBuyProductService(store), InventoryUpdater(updater))
            .execute(product, "shop", "shop").test().assertComplete()
        assertEquals(listOf("gems_10"), store.purchased)
        assertEquals(listOf("gems_10"), updater.updated)

        val failed = CountingUpdater()
        BuyProduct(GooglePlayBuyProductService(Store(Completable.error(IllegalStateException()))), InventoryUpdater(failed))
            .execute(product, "shop", "shop").test().assertError(IllegalStateException::class.java)
        // The store's error ends the chain before the updater, so nothing is recorded.
        assertEquals(emptyList<String>(), failed.updated)
    }

    @Test
    fun `a purchase cancelled in billing is the user's cancel, other failures pass as they are`() {
        GooglePlayBuyProductService(Store(Completable.error(PurchaseCanceledException())))
            .buy("gems_10").test().assertError(UserCanceledPurchaseException::class.java)

        val other = IllegalStateException("store down")
        // Passing the instance makes assertError check for this very exception, so it must arrive
        // unwrapped.
        GooglePlayBuyProductService(Store(Completable.error(other)))
            .buy("gems_10").test().assertError(other)
    }
}
