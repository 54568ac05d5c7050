/*
 * Two customization categories, HAT and SKIN, with no extra behavior.
 */
package com.drabenex.preguntados.pet.customization.core.domain;

public enum Category {
    HAT, SKIN
}
