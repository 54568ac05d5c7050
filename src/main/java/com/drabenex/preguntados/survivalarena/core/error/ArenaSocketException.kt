/*
 * Wraps any throwable in an unchecked exception and keeps it as the cause.
 */
package com.drabenex.preguntados.survivalarena.core.error

class ArenaSocketException(error: Throwable) : RuntimeException(error)
