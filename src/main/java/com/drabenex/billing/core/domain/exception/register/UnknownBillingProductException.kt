/*
 * The product string passed in becomes the Throwable's message unchanged.
 */
package com.drabenex.billing.core.domain.exception.register

class UnknownBillingProductException(product: String) : Throwable(product)
