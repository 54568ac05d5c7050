/*
 * Whether a requested question is an original or a translation.
 */
package com.drabenex.preguntados.questionsfactory.statistics.enums;

/**
 * @see QuestionsFactoryRetrofitService#getUserQuestions(TranslationStatus, TranslationOrigin)
 */
public enum TranslationOrigin {
    ORIGINAL,
    TRANSLATION
}
