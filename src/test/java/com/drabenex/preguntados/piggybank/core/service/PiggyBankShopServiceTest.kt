/*
 * PiggyBankShopService is built from three fakes: a catalog holding two piggy banks, a buy service
 * that always fails with a given error, and a PriceLocator over a store that prices each product
 * from its id. getAll reads the catalog and prices each product through the store. purchase hands
 * the id to the buy service and maps its error: one billing result becomes the piggy bank's cancel
 * exception and another passes through unchanged.
 */
package com.drabenex.preguntados.piggybank.core.service

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.drabenex.gamescommon.helper.ProductBillingResult
import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct
import com.drabenex.piggybank.v1.core.exception.PiggyBankCanceledPurchaseException
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.model.ProductPrice
import com.drabenex.preguntados.shop.domain.model.exception.PurchaseErrorException
import com.drabenex.preguntados.shop.domain.repository.Products
import com.drabenex.preguntados.shop.domain.service.BuyProductService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class PiggyBankShopServiceTest {

    /**
     * findAll and findAllPiggyBanks both return the given list, in its order. Every other category
     * is empty, and a single-product find completes without emitting.
     */
    private class Catalog(private val piggyBanks: List<Product>) : Products {
        override fun find(productId: String): Observable<Product> = Observable.empty()
        override fun findAll(): Observable<List<Product>> = Observable.just(piggyBanks)
        override fun findAllCoins(): Observable<List<Product>> = Observable.just(emptyList())
        override fun findAllCredits(): Observable<List<Product>> = Observable.just(emptyList())
        override fun findAllFeatures(): Observable<List<Product>> = Observable.just(emptyList())
        override fun findAllGems(): Observable<List<Product>> = Observable.just(emptyList())
        override fun findAllLives(): Observable<List<Product>> = Observable.just(emptyList())
        override fun findAllPiggyBanks(): Observable<List<Product>> = Observable.just(piggyBanks)
        override fun findAllRightAnswers(): Observable<List<Product>> = Observable.just(emptyList())
    }

    /** Prices each product from its id, as the store would answer. */
    private object Store : ShopService {
        override fun register(activity: FragmentActivity) {}
        override fun unregister(activity: FragmentActivity) {}
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        /**
         * This call never emits, so a blockingGet on a price that waited for it would never
         * return. The prices asserted below come from getStorePrice.
         */
        override fun getLocalizedPrice(product: ProductDTO, currencyPrefix: String): Single<String> = Single.never()
        /**
         * The price text is the prefix followed by the id's length and ".99". For example, "pb_1"
         * has 4 characters and gives "4.99", while "pb_big" has 6 and gives "6.99".
         */
        override fun getStorePrice(product: ProductDTO, currencyPrefix: String): Single<ProductPrice> =
            Single.fromCallable { ProductPrice(2f, "$currencyPrefix${product.productId.length}.99", "USD") }
        override fun products(products: List<ProductDTO>): Completable = Completable.complete()
        override fun purchase(productId: String): Completable = Completable.complete()
    }

    /**
     * Both buy overloads fail with the same error. One returns an RxJava 3 Completable and the
     * other an RxJava 2 one.
     */
    private class FailingPurchase(private val error: Throwable) : BuyProductService {
        override fun buy(productId: String, userId: String, receipt: String) =
            io.reactivex.rxjava3.core.Completable.error(error)
        override fun buy(productId: String): Completable = Completable.error(error)
    }

    private fun product(id: String): Product {
        // Gson fills only product_id from the JSON, which is enough for the store to price the
        // product from its id.
        val dto = com.google.gson.Gson().fromJson("""{"product_id":"$id"}""", ProductDTO::class.java)
        return Product(id, dto, "")
    }

    /**
     * The catalog order, pb_1 then pb_big, is the order that getAll is expected to keep.
     */
    private fun service(buy: BuyProductService) =
        PiggyBankShopService(Catalog(listOf(product("pb_1"), product("pb_big"))), buy, PriceLocator(Store))

    @Test
    fun `the piggy banks are listed in order with the price the store gives`() {
        // Listing never buys anything, so the failing buy service and its error do not matter
        // here.
        val all = service(FailingPurchase(IllegalStateException())).getAll().blockingGet()

        // Following the store's rule, the 4-character and 6-character ids give "USD 4.99" and "USD
        // 6.99".
        assertEquals(listOf(PiggyBankProduct("pb_1", "USD 4.99"), PiggyBankProduct("pb_big", "USD 6.99")), all)
    }

    @Test
    fun `only a purchase the user cancelled becomes the piggy bank's cancel`() {
        // A billing result with code -1005 is mapped to PiggyBankCanceledPurchaseException.
        service(FailingPurchase(PurchaseErrorException(ProductBillingResult(-1005, "cancelled"))))
            .purchase("pb_1").test().assertError(PiggyBankCanceledPurchaseException::class.java)

        // A result with code 6 is not mapped: the same exception instance reaches the subscriber.
        val refused = PurchaseErrorException(ProductBillingResult(6, "error"))
        service(FailingPurchase(refused)).purchase("pb_1").test().assertError(refused)
    }
}
