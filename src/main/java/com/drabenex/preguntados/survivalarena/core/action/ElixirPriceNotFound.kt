/*
 * An unchecked exception with no message or cause; its type alone signals the failure.
 */
package com.drabenex.preguntados.survivalarena.core.action

class ElixirPriceNotFound : RuntimeException()
