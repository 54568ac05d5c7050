/*
 * Unchecked error for renewing when no attempts are stored locally.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts;

public final class AttemptsNotFoundException extends RuntimeException {}
