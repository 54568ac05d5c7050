/*
 * Defines product queries and purchasing as Rx streams. Maybe is used where a result can be
 * absent, such as prices or pending purchases. Single is used for yes/no checks and the list of
 * loaded ids. Completable is used for registering products and buying.
 */
package com.drabenex.billing.core.domain.service

import com.drabenex.billing.BillableProduct
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.model.ProductPrice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface ProductsService {

    fun getPendingProducts(): Maybe<List<BillingPurchase>>

    fun registerProducts(products: List<BillableProduct>): Completable

    fun getLocalizedPrice(productId: String): Maybe<String>

    fun isAvailable(productId: String): Single<Boolean>

    fun purchase(productId: String): Completable

    fun findProductIdsLoaded(): Single<List<String>>

    fun areProductsLoaded(): Single<Boolean>

    fun getStorePrice(productId: String): Maybe<ProductPrice>

}
