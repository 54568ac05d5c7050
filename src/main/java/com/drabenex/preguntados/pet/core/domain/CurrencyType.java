/*
 * Enumerates currency kinds; CREDITS is the only constant declared.
 */
package com.drabenex.preguntados.pet.core.domain;

public enum CurrencyType {
    CREDITS
}
