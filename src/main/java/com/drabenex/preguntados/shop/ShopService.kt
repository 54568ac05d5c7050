/*
 * Shop contract: registering and unregistering an activity, registering products, purchasing by id
 * with a referral and type, and looking up a product's store price with a currency prefix.
 */
package com.drabenex.preguntados.shop

import androidx.fragment.app.FragmentActivity
import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.shop.domain.model.ProductPrice
import ht.b_2
import ht.d0_2

interface ShopService {
    fun register(activity: FragmentActivity)
    fun unregister(activity: FragmentActivity)
    fun products(products: List<ProductDTO>): b_2
    fun purchase(productId: String, referral: String, type: String): b_2
    fun getStorePrice(product: ProductDTO, currencyPrefix: String): d0_2<ProductPrice>
}
