/*
 * Task kinds an InProgressMission records; nothing here branches on them.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public enum TaskType {
    TURN_SHIFT, ANSWER_QUESTION, CORRECT_ANSWER, WIN_CHARACTER;

    TaskType() {}
}
