/*
 * An unchecked exception with no fields or message; its class name is the whole signal.
 */
package com.drabenex.preguntados.survivalarena.core.error

class ArenaNotAvailableException : RuntimeException()
