/*
 * Unchecked exception for a failed food accreditation; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class AccreditFoodException : RuntimeException()
