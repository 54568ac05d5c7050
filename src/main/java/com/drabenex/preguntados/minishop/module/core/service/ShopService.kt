/*
 * Store access through RxJava: a Single yields the product list, and a Completable purchases one
 * product id with a reference.
 */
package com.drabenex.preguntados.minishop.module.core.service

import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ShopService {
    fun getProducts(): Single<List<ShopProduct>>
    fun purchase(productId: String, reference: String): Completable
}
