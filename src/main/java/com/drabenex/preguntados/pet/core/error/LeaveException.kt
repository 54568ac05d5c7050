/*
 * Unchecked exception for a failed leave operation; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class LeaveException : RuntimeException()
