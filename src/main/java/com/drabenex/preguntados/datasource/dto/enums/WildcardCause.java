/*
 * Two possible causes of a wildcard: a spin or charges.
 */
package com.drabenex.preguntados.datasource.dto.enums;

public enum WildcardCause {
    SPIN,
    CHARGES
}
