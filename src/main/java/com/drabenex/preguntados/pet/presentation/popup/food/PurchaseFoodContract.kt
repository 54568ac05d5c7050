/*
 * Pairs the food purchase popup view with its presenter: the view reports attach, detach and buy,
 * and the presenter answers with price, outcome or a minishop redirect.
 */
package com.drabenex.preguntados.pet.presentation.popup.food

import com.drabenex.preguntados.pet.core.domain.FoodPrice

interface PurchaseFoodContract {

    interface Presenter {

        fun viewAttached()

        fun viewDetached()

        fun buy()
    }

    interface View {

        fun showPrice(foodPrice: FoodPrice)

        fun purchaseSuccess()

        fun purchaseFail(throwable: Throwable)

        fun showCreditsMinishop()
    }
}
