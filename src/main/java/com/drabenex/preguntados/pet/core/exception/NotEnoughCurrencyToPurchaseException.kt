/*
 * Unchecked exception thrown when currency can't cover a purchase; it carries no message.
 */
package com.drabenex.preguntados.pet.core.exception

class NotEnoughCurrencyToPurchaseException : RuntimeException()
