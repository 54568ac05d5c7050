/*
 * Builds Mission objects with a preset MissionState, passing id and tasks through unchanged. Only
 * the NEW and IN_PROGRESS builders keep an expiration date.
 */
package com.drabenex.preguntados.missions.v4.core.domain.mission;

import com.drabenex.preguntados.missions.v4.core.domain.task.Task;

import java.util.List;

import org.joda.time.DateTime;

public class MissionFactory {

    public final Mission newMission(long id, List<Task> tasks, DateTime expirationDate) {
        return new Mission(id, tasks, MissionState.NEW, expirationDate);
    }

    public final Mission inProgress(long id, List<Task> tasks, DateTime expirationDate) {
        return new Mission(id, tasks, MissionState.IN_PROGRESS, expirationDate);
    }

    /**
     * The LOST, WON and FINISHED builders all pass null as the expiration date, so a Mission built
     * here in those states never carries one.
     */
    public final Mission lost(long id, List<Task> tasks) {
        return new Mission(id, tasks, MissionState.LOST, null);
    }

    public final Mission won(long id, List<Task> tasks) {
        return new Mission(id, tasks, MissionState.WON, null);
    }

    public final Mission finished(long id, List<Task> tasks) {
        return new Mission(id, tasks, MissionState.FINISHED, null);
    }
}
