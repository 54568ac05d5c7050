/*
 * Implements the billing product service on top of a `BillingClient` obtained from
 * `ClientRepository`, with RxJava streams. Registration groups the requested products by type and
 * runs one store details query per type. It wraps the returned details as verified products and
 * saves them to `ProductRepository`. Purchase, availability and price lookups then read only from
 * that repository, so `registerProducts` must complete first. A purchase also needs a client from
 * `ClientRepository` and an activity from `ActivityRegister` before the billing flow is launched.
 */
package com.drabenex.billing.infrastructure.service

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.drabenex.billing.BillableProduct
import com.drabenex.billing.core.domain.exception.purchase.PendingPurchaseException
import com.drabenex.billing.core.domain.exception.register.BillingClientNullException
import com.drabenex.billing.core.domain.exception.register.ProductsNotRegisteredException
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.model.ProductType
import com.drabenex.billing.core.domain.service.BillingTracker
import com.drabenex.billing.core.domain.service.ProductsService
import com.drabenex.billing.infrastructure.ActivityRegister
import com.drabenex.billing.infrastructure.extensions.hasSucceed
import com.drabenex.billing.infrastructure.extensions.toBillingPurchase
import com.drabenex.billing.infrastructure.repository.ClientRepository
import com.drabenex.billing.infrastructure.repository.OneTimeVerifiedProduct
import com.drabenex.billing.infrastructure.repository.ProductRepository
import com.drabenex.billing.infrastructure.repository.SubscriptionVerifiedProduct
import com.drabenex.billing.infrastructure.repository.VerifiedProduct
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.schedulers.Schedulers

internal class StoreProductsService(
    private val clientRepository: ClientRepository,
    private val productRepository: ProductRepository,
    private val activityRegister: ActivityRegister,
    private val billingTracker: BillingTracker,
    private val accountId: String? = null
) : ProductsService {

    /**
     * An empty client fails with `BillingClientNullException`. `observeOn(Schedulers.io())` moves
     * the `saveAll` step onto the io scheduler, whatever thread delivered the details callback.
     */
    override fun registerProducts(products: List<BillableProduct>): Completable =
        requireBillingClient(clientRepository.get())
            .flatMapSingle { client -> fetchVerifiedProducts(client, products) }
            .observeOn(Schedulers.io())
            .flatMapCompletable { productRepository.saveAll(it) }

    override fun areProductsLoaded(): Single<Boolean> = productRepository.isLoaded()

    /**
     * Returns the `sku` of every saved verified product, which `toVerifiedProducts` takes from
     * `ProductDetails.productId`.
     */
    override fun findProductIdsLoaded(): Single<List<String>> =
        productRepository.findAll().map { list -> list.map { it.sku } }

    /**
     * Turns an empty client `Maybe` into an error, so registration fails instead of completing
     * silently.
     */
    private fun requireBillingClient(client: Maybe<BillingClient>): Maybe<BillingClient> =
        client.switchIfEmpty(Maybe.error(BillingClientNullException("Cant register products. Billing client null")))

    private fun fetchVerifiedProducts(
        client: BillingClient,
        products: List<BillableProduct>
    ): Single<List<VerifiedProduct>> = fetchProductDetailsByType(client, products).map { details ->
        details.toVerifiedProducts()
    }

    // Queries each product type separately and merges all the returned details
    private fun fetchProductDetailsByType(client: BillingClient, products: List<BillableProduct>): Single<List<ProductDetails>> {
        // With IN_APP and SUBSCRIPTION products in the list, `groupBy` yields two groups, so two
        // queries run. `Single.zip` waits for both and flattens their lists into one, and any
        // single failed query fails the whole result.
        return products
            .groupBy { it.type }
            .map { (type, products) ->
                when (type) {
                    // Maps the domain product type to the store's product type constant used in
                    // the query parameters.
                    ProductType.IN_APP -> queryProductDetails(client, products, BillingClient.ProductType.INAPP)
                    ProductType.SUBSCRIPTION -> queryProductDetails(client, products, BillingClient.ProductType.SUBS)
                }
            }
            .run { Single.zip(this) { it.flatMap { details -> details as List<ProductDetails> } } }
    }

    private fun queryProductDetails(
        client: BillingClient,
        products: List<BillableProduct>,
        productType: String
    ): Single<List<ProductDetails>> {
        // `Single.create` bridges the callback API, and the emitter receives exactly one
        // `onSuccess` or `onError` call from the query callback.
        return Single.create { emitter ->
            val productList = products.map { product ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.id)
                    .setProductType(productType)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            client.queryProductDetailsAsync(params) { billingResult, productDetails ->
                if (billingResult.hasSucceed())
                    emitter.onSuccess(productDetails)
                else {
                    // The response code and debug message are carried in
                    // `ProductsNotRegisteredException`, which fails `registerProducts` through the
                    // zip.
                    emitter.onError(
                        ProductsNotRegisteredException(billingResult.responseCode, billingResult.debugMessage)
                    )
                }
            }
        }
    }

    /**
     * The product lookup comes first, then the client, then the activity. An unregistered product
     * or a missing client leaves the `Maybe` empty, so the `Completable` completes without
     * launching anything. A missing activity produces an error instead.
     */
    override fun purchase(productId: String): Completable =
        productRepository
            .find(productId)
            .flatMap { product -> pairWithClient(product) }
            .flatMap { awaitActivity(it) }
            .flatMapCompletable { launchFlow(it) }

    /**
     * True only when the product was saved by a successful `registerProducts` call.
     */
    override fun isAvailable(productId: String): Single<Boolean> = productRepository.find(productId)
        .isEmpty()
        .map { !it }

    /**
     * Empty when the product is not registered; the price comes from the stored verified product.
     */
    override fun getStorePrice(productId: String): Maybe<ProductPrice> =
        productRepository.find(productId).map { it.getPrice() }

    override fun getLocalizedPrice(productId: String): Maybe<String> =
        productRepository.find(productId).map { it.getPrice().localizedPrice }

    /**
     * Emits nothing when no client exists. Otherwise it returns every purchase the store reports
     * for both product types, converted with `toBillingPurchase`, with no filtering on purchase
     * state here.
     */
    override fun getPendingProducts(): Maybe<List<BillingPurchase>> {
        return clientRepository
            .get()
            .flatMapSingle { client -> queryAllPurchases(client) }
            .map { purchases -> purchases.toBillingPurchases() }
    }

    /**
     * Accumulates into one mutable list. Each details object whose conversion returns null or
     * throws is reported to `billingTracker` and skipped. For example, three details where one has
     * neither offer type yield two verified products.
     */
    private fun List<ProductDetails>.toVerifiedProducts(): List<VerifiedProduct> =
        fold(mutableListOf<VerifiedProduct>()) { result, details ->
            runCatching {
                when {
                    // One-time offer details are checked first, so details carrying both kinds
                    // become a one-time product.
                    details.oneTimePurchaseOfferDetails != null -> OneTimeVerifiedProduct(
                        sku = details.productId,
                        details = details
                    )

                    details.subscriptionOfferDetails != null -> SubscriptionVerifiedProduct(
                        sku = details.productId,
                        details = details,
                        obfuscatedAccountId = accountId
                    )

                    else -> {
                        val message =
                            "Product ${details.productId} has no valid offer details"
                        billingTracker.trackError(Exception(message))
                        null
                    }
                }

            }.fold(
                onSuccess = { it },
                onFailure = {
                    billingTracker.trackError(it)
                    null
                }
            )?.also {
                result.add(it)
            }
            result
        }


    /**
     * In-app purchases come first in the combined list, followed by subscription purchases. A
     * failure in either query fails the whole `Single`.
     */
    private fun queryAllPurchases(client: BillingClient): Single<List<Purchase>> = Single.zip(
        queryPurchases(
            client = client,
            productType = BillingClient.ProductType.INAPP
        ),
        queryPurchases(
            client = client,
            productType = BillingClient.ProductType.SUBS
        )
    ) { purchases: List<Purchase>, subscriptionPurchases: List<Purchase> ->
        purchases + subscriptionPurchases
    }

    private fun queryPurchases(
        client: BillingClient,
        productType: String
    ): Single<List<Purchase>> = Single.create { emitter: SingleEmitter<List<Purchase>> ->
        val queryParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(productType)
            .build()

        client
            .queryPurchasesAsync(queryParams) { billingResult, purchases ->
                if (billingResult.hasSucceed()) emitter.onSuccess(purchases)
                else emitter.onError(PendingPurchaseException(billingResult.responseCode.toString() + "-" + billingResult.debugMessage))
            }
    }

    private fun List<Purchase>.toBillingPurchases() = map { purchase ->
        purchase.toBillingPurchase()
    }

    /**
     * `activityStep` supplies the error only when `ActivityRegister` has no activity. The client
     * and product pair is then nested under the activity.
     */
    private fun awaitActivity(
        data: Pair<BillingClient, VerifiedProduct>
    ) = activityRegister
        .get()
        .switchIfEmpty(activityStep())
        .map { activity -> data.pairWithActivity(activity) }

    private fun pairWithClient(product: VerifiedProduct) =
        clientRepository
            .get()
            .map { client -> client.attachProduct(product) }

    /**
     * The supplier form creates a new exception for each subscription rather than sharing one
     * instance.
     */
    private fun activityStep(): MaybeSource<Activity> =
        Maybe.error<Activity> { IllegalStateException("Must register an activity before launch purchase.") }

    /**
     * Produces the nested shape `Activity to (BillingClient to VerifiedProduct)` that `launchFlow`
     * unpacks.
     */
    private fun Pair<BillingClient, VerifiedProduct>.pairWithActivity(activity: Activity) =
        activity to this

    private fun BillingClient.attachProduct(details: VerifiedProduct) =
        this to details

    /**
     * The `BillingResult` returned by `launchBillingFlow` is not inspected. Completion therefore
     * means only that the call returned, while an exception thrown inside the callable becomes an
     * error of the `Completable`.
     */
    private fun launchFlow(data: Pair<Activity, Pair<BillingClient, VerifiedProduct>>): Completable =
        Completable.fromCallable {
            val activity = data.first
            val client = data.second.first
            val product = data.second.second
            // The flow parameters come from the stored verified product, so a subscription product
            // includes whatever account id it was built with.
            client.launchBillingFlow(activity, product.buildBillingFlowParams())
        }
}
