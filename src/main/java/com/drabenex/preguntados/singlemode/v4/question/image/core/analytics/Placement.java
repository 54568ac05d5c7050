/*
 * Values passed to trackGameStart: a new game or a retry.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.analytics;

public enum Placement {
    NEW_GAME,
    RETRY
}
