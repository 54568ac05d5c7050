/*
 * Checks Mission objects made through Mission.Factory: which task gives the partial reward, the
 * state queries, and the arguments the factory rejects.
 */
package com.drabenex.preguntados.missions.v4.core.domain.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardFactory;
import com.drabenex.preguntados.missions.v4.core.domain.task.Task;
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskProgression;
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskState;
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskType;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class MissionTest {

    /**
     * Tasks differ only in state and coin reward; each is a correct-answer task at 0 of 3.
     */
    private static Task task(TaskState state, int coins) {
        return new Task(TaskType.CORRECT_ANSWER, state, new TaskProgression(0, 3), RewardFactory.INSTANCE.coins(coins), null);
    }

    @Test
    public void partialRewardComesFromTheFirstTaskInProgress() {
        // Trace: the finished task at index 0 is passed over and index 1 is the first in progress,
        // so its 5 coins are the partial reward and the 9 at index 2 is ignored.
        Mission mission = Mission.Factory.inProgress(7, Arrays.asList(
                task(TaskState.FINISHED, 1), task(TaskState.IN_PROGRESS, 5), task(TaskState.IN_PROGRESS, 9)), new DateTime());

        assertEquals(Integer.valueOf(1), mission.getFirstInProgressTaskIndex());
        assertEquals(Integer.valueOf(5), mission.getPartialRewardAmount());
        assertTrue(mission.isInProgress());
    }

    @Test
    public void missionWithoutTaskInProgressHasNoPartialReward() {
        // With only a finished task there is no index and no partial reward, and a won mission
        // takes no expiration date.
        Mission mission = Mission.Factory.won(7, Collections.singletonList(task(TaskState.FINISHED, 1)));

        assertNull(mission.getFirstInProgressTaskIndex());
        assertNull(mission.getPartialReward());
        assertTrue(mission.isWon());
        assertFalse(mission.isLastTaskPendingToCollect());
    }

    @Test(expected = IllegalArgumentException.class)
    public void idMustBePositive() {
        // Id 0 is refused even with a valid task list.
        Mission.Factory.lost(0, Collections.singletonList(task(TaskState.FINISHED, 1)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void missionInProgressNeedsAnExpirationDate() {
        // An in-progress mission with a null expiration date is refused.
        Mission.Factory.inProgress(3, Collections.singletonList(task(TaskState.IN_PROGRESS, 1)), null);
    }
}
