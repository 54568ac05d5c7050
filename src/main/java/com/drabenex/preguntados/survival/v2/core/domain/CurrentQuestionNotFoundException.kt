/*
 * Thrown by Game when a round action finds no round recorded.
 */
package com.drabenex.preguntados.survival.v2.core.domain

class CurrentQuestionNotFoundException : RuntimeException()
