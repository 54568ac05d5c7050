/*
 * Four validation values, VIDEO, CREDITS, ERROR and COINS, passed to tracker events.
 */
package com.drabenex.preguntados.extrachance.core.analytics;

public enum ExtraChanceValidation {

    VIDEO,
    CREDITS,
    ERROR,
    COINS
}
