/*
 * Sorts purchase failures into listener callbacks: each of the three known exception types maps to
 * its own callback, and anything else goes to onUnknownPurchaseError with the throwable.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain

import com.drabenex.preguntados.shop.domain.UnsupportedBillingException
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException

class PurchaseErrorHandler {
    fun handle(throwable: Throwable, onPurchaseErrorListener: OnPurchaseErrorListener) {
        // Branches match by type in order; any other throwable reaches the else branch and is
        // passed on unchanged.
        when (throwable) {
            is ApiPurchaseVerificationException -> onPurchaseErrorListener.onApiPurchaseException()
            is UnsupportedBillingException -> onPurchaseErrorListener.onBillingUnsupported()
            is UserCanceledPurchaseException -> onPurchaseErrorListener.onCancelledPurchase()
            else -> onPurchaseErrorListener.onUnknownPurchaseError(throwable)
        }
    }
}
