/*
 * Three promotion outcomes: promoted, relegated, or remains in place.
 */
package com.drabenex.preguntados.ranking.v2.core.domain;

public enum PromotionStatus {
    PROMOTED, RELEGATED, REMAINS
}
