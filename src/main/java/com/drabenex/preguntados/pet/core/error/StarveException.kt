/*
 * Unchecked exception for a failed starve operation; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class StarveException : RuntimeException()
