/*
 * An unchecked exception without a message or a cause; its class is the only distinguishing
 * information.
 */
package com.drabenex.preguntados.survivalarena.core.error

class CantJoinArenaException : RuntimeException()
