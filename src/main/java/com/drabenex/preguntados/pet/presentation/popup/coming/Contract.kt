/*
 * Declares both sides of the coming-soon popup: the view's display callbacks and the presenter's
 * lifecycle and claim entry points.
 */
package com.drabenex.preguntados.pet.presentation.popup.coming

import com.drabenex.preguntados.pet.core.domain.Price

interface Contract {

    interface View {
        fun onTimeOut()
        fun purchaseFail(throwable: Throwable)
        fun purchaseSuccess()
        fun showCreditsMiniShop()
        fun showPrice(petPrice: Price)
        fun showRemainingTime(seconds: Int)
    }

    interface Presenter {
        fun viewAttached()
        fun viewDetached()
        fun claimNow()
    }
}
