/*
 * An unchecked exception built without arguments; its message and cause stay null.
 */
package com.drabenex.preguntados.survivalarena.core.domain.exception

class InvalidQuestionReceivedException : RuntimeException()
