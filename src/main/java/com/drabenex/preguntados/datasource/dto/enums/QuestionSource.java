/*
 * Names the places a question can come from, in declaration order.
 */
package com.drabenex.preguntados.datasource.dto.enums;

public enum QuestionSource
{
    DRABENEX, TRIVIADOS, QUIZ_CROSS, USERS, MILLIONAIRE, GUARDIAN, QUIZUP
}
