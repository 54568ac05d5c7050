/*
 * Review states used as a status filter when requesting a user's questions.
 */
package com.drabenex.preguntados.questionsfactory.statistics.enums;

/**
 * @see QuestionsFactoryRetrofitService#getUserQuestions(TranslationStatus, TranslationOrigin)
 */
public enum TranslationStatus {
    PENDING,
    DISAPPROVED,
    DISABLED,
    PRE_PROD,
    PROD,
    ONLINE,
    IMPORTED
}
