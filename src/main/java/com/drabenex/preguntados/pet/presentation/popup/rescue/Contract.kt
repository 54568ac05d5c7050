/*
 * Pairs the rescue popup's presenter, which takes lifecycle and button events, with the view
 * callbacks it answers through: price, shop, success and dismissal.
 */
package com.drabenex.preguntados.pet.presentation.popup.rescue

import com.drabenex.preguntados.pet.core.domain.Price

interface Contract {

    interface View {

        fun showPrice(price: Price)

        fun showCreditsMiniShop()

        fun purchaseSuccess()

        fun dismiss()

    }

    interface Presenter {

        fun viewAttached()

        fun viewDetached()

        fun rescue()

        fun close()
    }
}
