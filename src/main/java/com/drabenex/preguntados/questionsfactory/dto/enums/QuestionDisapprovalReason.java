/*
 * Enumerates the thirteen reasons a question can be disapproved, ranging from repetition to spam.
 */
package com.drabenex.preguntados.questionsfactory.dto.enums;

public enum QuestionDisapprovalReason {
    REPEATED,
    WRONG_SPELLING_OR_GRAMMAR,
    OFFENSIVE_CONTENT,
    WRONG_CATEGORY,
    WRONG_REGION,
    WRONG_ANSWER,
    MISSPELLED,
    OTHER,
    DISLIKED,
    VERY_SPECIFIC,
    WRONG_LANGUAGE,
    FUTURE_CHANGES,
    SPAM
}
