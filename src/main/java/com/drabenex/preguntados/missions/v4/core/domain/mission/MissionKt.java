/*
 * Static helpers that scan a task list by each task's isInProgress() result, either for the first
 * matching position or for whether any task matches.
 */
package com.drabenex.preguntados.missions.v4.core.domain.mission;

import com.drabenex.preguntados.missions.v4.core.domain.task.Task;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MissionKt {
    /**
     * Counter i tracks the position of the task being checked. For tasks whose isInProgress()
     * gives false, true, true, the result is 1. It returns -1 when no task matches, including on
     * an empty list.
     */
    public static final int indexOfFirstInProgress(List<Task> indexOfFirstInProgress) {
        Iterator<Task> iterator = indexOfFirstInProgress.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                return -1;
            }
            if (iterator.next().isInProgress()) {
                return i;
            }
            i++;
        }

    }

    public static final boolean anyInProgress(List<Task> anyInProgress) {
        // An empty list returns false before iterating.
        if (anyInProgress instanceof Collection && anyInProgress.isEmpty()) return false;
        for (Task task : anyInProgress) {
            if (task.isInProgress()) {
                return true;
            }
        }
        return false;
    }
}
