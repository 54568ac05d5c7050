package com.drabenex.preguntados.ui.common;

import java.util.LinkedList;
import java.util.List;

/**
 * Class to queue and execute callbacks or tasks
 */
public class TaskQueue {

    private List<Task> mTaskQueue = new LinkedList<Task>();

    public void addTask(Task task) {
        mTaskQueue.add(task);
    }

    /**
     * Execute all the tasks given.
     * @param consumeTasks Whether executed tasks are removed from the queue
     */
    public void executeTasks(boolean consumeTasks) {
        // The size is read once. Tasks added during this loop are not run in this pass; when
        // consuming, they stay queued for a later call.
        int tasksSize = mTaskQueue.size();
        for (int i = 0; i < tasksSize; i++) {
            if (consumeTasks) {
                mTaskQueue.remove(0).execute();
            } else {
                mTaskQueue.get(i).execute();
            }
        }
    }

    public interface Task {
        void execute();
    }
}
