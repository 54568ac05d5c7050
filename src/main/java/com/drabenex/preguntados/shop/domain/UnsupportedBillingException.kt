/*
 * Signals that billing is unsupported; extends Throwable directly, not Exception.
 */
package com.drabenex.preguntados.shop.domain

class UnsupportedBillingException : Throwable()
