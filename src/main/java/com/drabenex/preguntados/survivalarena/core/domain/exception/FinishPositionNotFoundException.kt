/*
 * A plain RuntimeException subclass with no message; it carries nothing but its type.
 */
package com.drabenex.preguntados.survivalarena.core.domain.exception

class FinishPositionNotFoundException : RuntimeException()
