/*
 * Buys a product from its id alone by looking the product up and chaining the purchase onto that
 * lookup.
 */
package com.drabenex.preguntados.billing

import com.drabenex.preguntados.shop.domain.action.BuyProduct
import com.drabenex.preguntados.shop.domain.repository.Products
import ht.b_2

class BuyProductById(private val buyProduct: BuyProduct,
                     private val products: Products){

    fun build(productId: String, referral: String, type: String): b_2 {
        // The product that is found goes to the purchase together with the caller's referral and
        // type, unchanged.
        return products.find(productId).flatMapCompletable {
            buyProduct.execute(it, referral, type)
        }
    }
}
