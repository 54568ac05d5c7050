package com.drabenex.preguntados.bonusroulette.premium.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.RoulettePurchaseCanceledException
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment.RoulettePurchaseErrorException
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.shop.core.exception.UserCanceledPurchase
import io.reactivex.rxjava3.core.Completable

class Purchase(private val shopService: ShopService) {

    operator fun invoke(productId: String): Completable {
        // The built shop service takes the product id alone (its billing backend has no referral or type), and
        // it is RxJava 2: its Completable is joined through a Publisher.
        return Completable.fromPublisher(shopService.purchase(productId).toFlowable<Any>())
            .onErrorResumeNext(::onPurchaseError)
    }

    /**
     * A user cancellation becomes RoulettePurchaseCanceledException so callers can tell it apart;
     * every other error becomes RoulettePurchaseErrorException, and the original cause is not
     * passed on.
     */
    fun onPurchaseError(e: Throwable): Completable = Completable.error {
        when (e) {
            is UserCanceledPurchase -> RoulettePurchaseCanceledException()
            else -> RoulettePurchaseErrorException()
        }
    }
}
