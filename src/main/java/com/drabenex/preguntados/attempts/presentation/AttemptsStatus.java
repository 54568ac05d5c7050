/*
 * Outcome reported when a renew dialog closes: renewed or unchanged.
 */
package com.drabenex.preguntados.attempts.presentation;

public enum AttemptsStatus {
    RENEWED, NO_CHANGES
}
