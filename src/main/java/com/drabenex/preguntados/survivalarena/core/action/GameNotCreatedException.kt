/*
 * An unchecked exception without a message; it can be told apart only by its class.
 */
package com.drabenex.preguntados.survivalarena.core.action

class GameNotCreatedException : RuntimeException()
