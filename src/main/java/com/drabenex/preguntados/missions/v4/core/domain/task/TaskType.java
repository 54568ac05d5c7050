/*
 * Enumerates task kinds; the constants carry no fields or behaviour.
 */
package com.drabenex.preguntados.missions.v4.core.domain.task;

public enum TaskType {

    TURN_SHIFT,

    ANSWER_QUESTION,

    CORRECT_ANSWER,

    CATEGORY_CORRECT_ANSWER,

    WIN_CHARACTER,

    WIN_CATEGORY_CHARACTER,

}
