/*
 * An unchecked exception with a no-argument constructor only, so its message is always null.
 */
package com.drabenex.preguntados.survivalarena.core.error

class CannotBuyElixirException : RuntimeException()
