/*
 * An unchecked exception built without arguments, so it carries no message or cause.
 */
package com.drabenex.preguntados.survivalarena.core.error

class NoAttemptsDataException : RuntimeException()
