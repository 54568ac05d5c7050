/*
 * Progress states of one task: blocked, in progress or finished.
 */
package com.drabenex.preguntados.missions.v4.core.domain.task;

public enum TaskState {

    BLOCKED,

    IN_PROGRESS,

    FINISHED,
}
