/*
 * Unchecked exception for a failed pet status fetch; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class GetStatusException : RuntimeException()
