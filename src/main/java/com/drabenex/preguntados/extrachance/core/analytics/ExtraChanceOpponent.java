/*
 * Two opponent kinds, FRIEND and RANDOM, for extra-chance analytics.
 */
package com.drabenex.preguntados.extrachance.core.analytics;

public enum ExtraChanceOpponent {
    FRIEND,
    RANDOM
}
