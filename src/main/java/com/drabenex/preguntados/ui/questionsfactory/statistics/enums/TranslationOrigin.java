/*
 * Declares two constants, whose ordinals follow declaration order: ORIGINAL is 0 and TRANSLATION
 * is 1.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.enums;

public enum TranslationOrigin {
    ORIGINAL, TRANSLATION
}
