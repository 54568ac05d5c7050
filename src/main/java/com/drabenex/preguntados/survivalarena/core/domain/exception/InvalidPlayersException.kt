/*
 * Its only constructor takes no arguments, so this RuntimeException never carries a message.
 */
package com.drabenex.preguntados.survivalarena.core.domain.exception

class InvalidPlayersException : RuntimeException()
