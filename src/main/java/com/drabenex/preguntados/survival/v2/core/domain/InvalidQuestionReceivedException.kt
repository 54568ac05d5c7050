/*
 * Thrown by Game when a question arrives before the latest round resolves.
 */
package com.drabenex.preguntados.survival.v2.core.domain

class InvalidQuestionReceivedException : RuntimeException()
