/*
 * Unchecked exception with no message or cause; callers match it by type.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts

class AttemptsNotFoundException : RuntimeException()
