/*
 * A message-free RuntimeException subclass; only its type separates it from the other exceptions.
 */
package com.drabenex.preguntados.survivalarena.core.error

class ElixirPriceNotFoundException : RuntimeException()
