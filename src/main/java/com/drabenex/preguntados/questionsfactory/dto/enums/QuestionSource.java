/*
 * Lists the seven sources a question can be recorded as coming from.
 */
package com.drabenex.preguntados.questionsfactory.dto.enums;

public enum QuestionSource {
    DRABENEX,
    TRIVIADOS,
    QUIZ_CROSS,
    USERS,
    MILLIONAIRE,
    GUARDIAN,
    QUIZUP,
}
