/*
 * An unchecked exception that holds no message, cause or fields beyond its type.
 */
package com.drabenex.preguntados.survivalarena.core.error

class InvalidRoomStatusException : RuntimeException()
