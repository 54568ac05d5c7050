/*
 * Unchecked exception for a failed card purchase; it carries no message.
 */
package com.drabenex.preguntados.pet.customization.core.exception

class PurchaseCardException : RuntimeException()
