package com.drabenex.preguntados.bonusroulette.premium.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.RoulettePurchaseCanceledException
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment.RoulettePurchaseErrorException
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.shop.core.exception.UserCanceledPurchase
import io.reactivex.rxjava3.core.Completable

class Purchase(private val shopService: ShopService) {

    operator fun invoke(productId: String): Completable {
        // The two fixed strings are sent with every purchase made here.
        return shopService.purchase(productId, "roulette", "feature_premium")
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
