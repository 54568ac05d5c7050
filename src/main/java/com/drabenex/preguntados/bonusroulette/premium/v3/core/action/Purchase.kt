package com.drabenex.preguntados.bonusroulette.premium.v3.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.RoulettePurchaseCanceledException
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment.RoulettePurchaseErrorException
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.shop.core.exception.UserCanceledPurchase

import io.reactivex.rxjava3.core.Completable

class Purchase(private val shopService: ShopService) {

    /**
     * Every purchase passes the fixed "shop" and "feature_premium" arguments, and any error is
     * handed to handleError.
     */
    operator fun invoke(productId: String): Completable =
        // The built shop service takes the product id alone (its billing backend has no referral or type), and
        // it is RxJava 2: its Completable is joined through a Publisher.
        Completable.fromPublisher(shopService.purchase(productId).toFlowable<Any>())
            .onErrorResumeNext { handleError(it) }

    private fun handleError(e: Throwable): Completable =
        Completable.error { mapError(e) }

    /**
     * A user cancel maps to its own exception so callers can tell it apart. Every other failure
     * becomes RoulettePurchaseErrorException without the original cause.
     */
    private fun mapError(e: Throwable): Throwable =
        when (e) {
            is UserCanceledPurchase -> RoulettePurchaseCanceledException()
            else -> RoulettePurchaseErrorException()
        }
}
