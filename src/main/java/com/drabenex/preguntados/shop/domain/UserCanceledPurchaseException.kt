/*
 * Signals a purchase canceled by the user; extends Throwable directly.
 */
package com.drabenex.preguntados.shop.domain

class UserCanceledPurchaseException : Throwable()
