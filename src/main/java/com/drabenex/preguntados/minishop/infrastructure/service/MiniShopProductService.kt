/*
 * Serves the mini shop's product list with prices and runs purchases. getProducts flattens the
 * repository's product lists, prices each product through PriceLocator and ProductPriceMapper, and
 * gathers the results into one list. purchase hands off to BuyProductService with source
 * "minishop" and maps only a user cancellation to the mini shop's own exception.
 */
package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.minishop.core.service.PriceLocator
import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.repository.Products
import com.drabenex.preguntados.shop.domain.service.BuyProductService
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class MiniShopProductService(
    private val productsRepository: Products,
    private val priceLocator: PriceLocator,
    private val buyProductService: BuyProductService
) : ShopService {

    /**
     * flatMapSingle merges the price lookups, so the list follows the order in which prices
     * arrive, which may differ from findAll's order; one failed lookup fails the whole list.
     */
    override fun getProducts(): Single<List<ShopProduct>> {
        // Each product from findAll is priced on its own, then the results are gathered back into
        // one list.
        // The products repository and the price lookup are RxJava 2: they join this RxJava 3
        // chain through their Reactive Streams form.
        return Observable.fromPublisher(productsRepository
            .findAll().toFlowable(BackpressureStrategy.BUFFER))
            .flatMapIterable(ProductListFlattener)
            .flatMapSingle { priceProduct(it) }
            .toList()
    }

    private fun priceProduct(product: Product): Single<ShopProduct> =
        Single.fromPublisher(priceLocator.getPrice(product).toFlowable()).map(ProductPriceMapper(product))


    /**
     * A successful buy completes unchanged; only the error path is rewritten.
     */
    override fun purchase(productId: String, referral: String): Completable {
        return buyProductService.buy(productId, referral, "minishop")
            .onErrorResumeNext { this.toErrorCompletable(it) }
    }

    private fun toErrorCompletable(ex: Throwable): Completable {
        return Completable.error(toCanceledError(ex))
    }

    /**
     * A UserCanceledPurchaseException becomes a new MiniShopCanceledPurchaseException built
     * without the original as cause; any other error is returned as it is.
     */
    private fun toCanceledError(ex: Throwable): Throwable {
        return if (isCanceledPurchase(ex)) {
            MiniShopCanceledPurchaseException()
        } else {
            ex
        }
    }

    private fun isCanceledPurchase(ex: Throwable) =
        (ex is UserCanceledPurchaseException)
}
