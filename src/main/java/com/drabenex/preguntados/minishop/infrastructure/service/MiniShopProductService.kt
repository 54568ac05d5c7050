package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.minishop.core.service.PriceLocator
import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.MiniShopCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.repository.Products
import com.drabenex.preguntados.shop.domain.service.BuyProductService
import ht.b_2
import ht.d0_2

class MiniShopProductService(
    private val productsRepository: Products,
    private val priceLocator: PriceLocator,
    private val buyProductService: BuyProductService
) : ShopService {

    override fun getProducts(): d0_2<List<ShopProduct>> {
        // Each product from findAll is priced on its own, then the results are gathered back into
        // one list.
        return productsRepository
            .findAll()
            .flatMapIterable(ProductListFlattener)
            .flatMapSingle { priceProduct(it) }
            .toList()
    }

    private fun priceProduct(product: Product): d0_2<ShopProduct> =
        priceLocator.getPrice(product).z(ProductPriceMapper(product))


    /**
     * Every purchase from here gets the fixed tag "minishop" alongside the caller's referral.
     */
    override fun purchase(productId: String, referral: String): b_2 {
        return buyProductService.buy(productId, referral, "minishop")
            .L { this.toErrorCompletable(it) }
    }

    private fun toErrorCompletable(ex: Throwable): b_2 {
        return b_2.y(toCanceledError(ex))
    }

    /**
     * Only UserCanceledPurchaseException becomes MiniShopCanceledPurchaseException; every other
     * error is passed on as it is.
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
