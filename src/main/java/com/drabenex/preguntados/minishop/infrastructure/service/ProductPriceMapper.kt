/*
 * Joins a product with its looked-up price into a ShopProduct: the id and the product's own price,
 * as a float, come from the Product, and price and priceWithCurrency come from the ProductPrice.
 */
package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.model.ProductPrice
import io.reactivex.rxjava3.functions.Function

internal class ProductPriceMapper(private val product: Product) :
    Function<ProductPrice, ShopProduct> {

    override fun apply(t: ProductPrice): ShopProduct {
        return ShopProduct(
            product.productId,
            product.price.toFloat(),
            t.price,
            t.priceWithCurrency
        )
    }

}
