/*
 * A RuntimeException subclass with no message or cause; only its type identifies it.
 */
package com.drabenex.preguntados.survivalarena.core.error

class ArenaNotFoundException : RuntimeException()
