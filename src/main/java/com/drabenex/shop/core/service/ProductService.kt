/*
 * Contract that yields the list of purchasable products once.
 */
package com.drabenex.shop.core.service

import com.drabenex.shop.core.domain.Product
import io.reactivex.rxjava3.core.Single

interface ProductService {

    fun find(): Single<List<Product>>
}
