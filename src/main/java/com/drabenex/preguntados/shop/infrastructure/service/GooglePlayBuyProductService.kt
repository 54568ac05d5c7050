/*
 * Passes a product purchase through to the shop service and translates its failures into this
 * app's domain exceptions. A user cancellation becomes UserCanceledPurchaseException and
 * unsupported billing becomes UnsupportedBillingException. Any other error reaches the subscriber
 * unchanged.
 */
package com.drabenex.preguntados.shop.infrastructure.service

import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.UnsupportedBillingException
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.service.BuyProductService
import com.drabenex.shop.core.exception.BillingUnsupported
import com.drabenex.shop.core.exception.UserCanceledPurchase
import ht.Completable

class GooglePlayBuyProductService(private val shopService: ShopService) :
    BuyProductService {

    override fun buy(productId: String, referral: String, type: String): Completable =
        shopService.purchase(productId, referral, type)
            .onErrorResumeNext { failWith(it) }

    fun failWith(throwable: Throwable): Completable = Completable.error { translateException(throwable) }

    /**
     * Matching is by type, so subclasses of either core exception map the same way. The new
     * exception is built without the original as its cause.
     */
    fun translateException(throwable: Throwable): Throwable {
        return when (throwable) {
            is UserCanceledPurchase -> UserCanceledPurchaseException()
            is BillingUnsupported -> UnsupportedBillingException()
            else -> throwable
        }
    }

}
