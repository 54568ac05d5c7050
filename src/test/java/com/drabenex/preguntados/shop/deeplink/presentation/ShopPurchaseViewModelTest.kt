/*
 * Tests the deep-link purchase view model against hand-written fakes of the shop, analytics, event
 * bus and wallet, each recording its calls into the lists below. Each check goes through
 * purchase(), which builds a fresh view model, runs purchaseProduct, drains the main looper and
 * reads the result it holds. The shop fake returns whatever purchaseResult holds when purchase is
 * called, so a test sets that field first to choose success, cancellation or failure. JUnit makes
 * a new instance per test, so the lists start empty in each test but gather every purchase made
 * within it.
 */
package com.drabenex.preguntados.shop.deeplink.presentation

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.deeplink.domain.action.CreditProducts
import com.drabenex.preguntados.shop.deeplink.domain.analytics.DeeplinkPurchaseAnalytics
import com.drabenex.preguntados.shop.deeplink.domain.service.WalletService
import com.drabenex.preguntados.shop.deeplink.infrastructure.ProductPurchaseEvents
import com.drabenex.preguntados.shop.domain.model.ProductPrice
import com.drabenex.shop.core.exception.UserCanceledPurchase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The deep-link purchase screen's view model: the result it posts, what it credits and announces, and what it tracks.
 */
@RunWith(RobolectricTestRunner::class)
class ShopPurchaseViewModelTest {

    /**
     * Each analytics call becomes one readable string, such as "attempt coins_pack" or "error
     * gems_pack UserCanceledPurchase", so a whole sequence is compared as one list.
     */
    private val tracked = mutableListOf<String>()
    /**
     * Product id and parameters of each wallet credit; an empty list at the end means nothing was
     * credited.
     */
    private val credited = mutableListOf<Pair<String, Map<String, String>>>()
    private val announced = mutableListOf<EventBusEvent>()
    /**
     * The completion the fake shop returns for any purchase; success by default, and it is
     * replaced before a call to simulate a cancellation or a failure.
     */
    private var purchaseResult: Completable = Completable.complete()

    private val shop = object : ShopService {
        override fun register(activity: FragmentActivity) {}
        override fun unregister(activity: FragmentActivity) {}
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        // Prices and product loading never emit; these tests only drive the purchase path.
        override fun getLocalizedPrice(product: ProductDTO, currencyPrefix: String): Single<String> = Single.never()
        override fun getStorePrice(product: ProductDTO, currencyPrefix: String): Single<ProductPrice> = Single.never()
        override fun products(products: List<ProductDTO>): Completable = Completable.never()
        override fun purchase(productId: String): Completable = purchaseResult
    }

    private val tracker = object : DeeplinkPurchaseAnalytics {
        override fun trackPurchaseAttempt(productId: String) {
            tracked += "attempt $productId"
        }

        override fun trackPurchaseError(productId: String, throwable: Throwable) {
            // The exception's simple class name goes into the entry, so the expected list tells a
            // cancellation apart from any other failure.
            tracked += "error $productId ${throwable::class.java.simpleName}"
        }

        override fun trackPurchaseSuccess() {
            tracked += "success"
        }
    }

    private val eventBus = object : EventBus {
        override fun notify(event: EventBusEvent) {
            announced += event
        }

        // This bus observes through an RxJava 3 stream, unlike the RxJava 2 types elsewhere in the
        // file, hence the full name; the stream is empty.
        override fun observe() = io.reactivex.rxjava3.core.Observable.empty<EventBusEvent>()
    }

    private val wallet = object : WalletService {
        override fun credit(productId: String, parameters: Map<String, String>) {
            credited += productId to parameters
        }
    }

    /**
     * The real ProductPurchaseEvents and CreditProducts sit between the view model and the bus and
     * wallet fakes, so the test sees what they pass on. The "deeplink" and "shop" arguments are
     * the same for every call.
     */
    private fun purchase(productId: String, parameters: Map<String, String>): PurchaseResult? {
        val viewModel = ShopPurchaseViewModel(shop, ProductPurchaseEvents(eventBus), tracker, CreditProducts(wallet))
        viewModel.purchaseProduct(productId, parameters, "deeplink", "shop")
        // Runs whatever is queued on the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the view model has set no result.
        return viewModel.purchase.value
    }

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread work at once on the calling thread, so the purchase
        // chain has finished by the time purchaseProduct returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resetting keeps the trampoline handlers from reaching other tests in the same process.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aPurchaseCreditsItsParametersAndAnnouncesTheProduct() {
        // The single parameter "coins" to "500" is expected both in the wallet credit, unchanged,
        // and in the announced event's payload under its own key next to product_id.
        val result = purchase("coins_pack", mapOf("coins" to "500"))

        assertEquals(Succeed, result)
        assertEquals(listOf("coins_pack" to mapOf("coins" to "500")), credited)
        assertEquals(listOf("product_purchased"), announced.map { it.type })
        assertEquals("coins_pack", announced[0].payload.getString("product_id"))
        assertEquals("500", announced[0].payload.getString("coins"))
        assertEquals(listOf("attempt coins_pack", "success"), tracked)
    }

    @Test
    fun aCanceledOrFailedPurchaseCreditsNothing() {
        // A UserCanceledPurchase error is expected to give Canceled, while any other exception,
        // here IllegalStateException, gives Failed.
        purchaseResult = Completable.error(UserCanceledPurchase())
        assertEquals(Canceled, purchase("gems_pack", mapOf("gems" to "10")))

        purchaseResult = Completable.error(IllegalStateException("store down"))
        assertEquals(Failed, purchase("gems_pack", mapOf("gems" to "10")))

        // Neither outcome credits or announces anything, yet each is tracked as an attempt
        // followed by an error naming its exception.
        assertEquals(emptyList<Pair<String, Map<String, String>>>(), credited)
        assertEquals(emptyList<EventBusEvent>(), announced)
        assertEquals(listOf("attempt gems_pack", "error gems_pack UserCanceledPurchase",
            "attempt gems_pack", "error gems_pack IllegalStateException"), tracked)
    }
}
