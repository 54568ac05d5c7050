/*
 * Unchecked exception for a failed forced status update; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class ForceUpdateStatusException : RuntimeException()
