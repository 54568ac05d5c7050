/*
 * Unchecked exception for a failed pet purchase; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class BuyPetException : RuntimeException()
