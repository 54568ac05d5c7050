/*
 * Single-value enum of currency kinds; only CREDITS is defined.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain;

public enum CurrencyType {
    CREDITS
}
