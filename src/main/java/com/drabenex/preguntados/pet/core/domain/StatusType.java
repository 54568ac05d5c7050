/*
 * Six status constants; their declaration order fixes ordinal and compareTo results.
 */
package com.drabenex.preguntados.pet.core.domain;

public enum StatusType {
    HAPPY,
    HUNGRY,
    STARVING,
    GONE,
    COMING,
    ARRIVED
}
