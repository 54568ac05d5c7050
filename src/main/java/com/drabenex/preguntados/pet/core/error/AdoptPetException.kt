/*
 * Unchecked exception for a failed pet adoption; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class AdoptPetException : RuntimeException()
