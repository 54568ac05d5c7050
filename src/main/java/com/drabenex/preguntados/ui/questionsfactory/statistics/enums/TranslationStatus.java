/*
 * Declares seven status constants, so reordering them changes their ordinal() values and compareTo
 * results.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.enums;

public enum TranslationStatus {
    PENDING, DISAPPROVED, DISABLED, PRE_PROD, PROD, ONLINE, IMPORTED
}
