/*
 * Unchecked exception for a failed pet rescue; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class RescuePetException : RuntimeException()
