/*
 * Binds a TaskItem to a holder made by TaskItemViewFactory under Robolectric. It then checks that
 * the progress bar takes the raw counts 150 of 300 as its progress and max.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskItemTest {

    @Test
    public void aTaskPastOneHundredShowsItsWholeProgress() {
        // One drawable fills every image slot; no image is checked.
        ColorDrawable image = new ColorDrawable();
        TaskViewModel task = new TaskViewModel("Answer", image, image, image, image, image, image, "50", "Answer 300",
                "150/300", 150, 300, TaskState.IN_PROGRESS, RewardType.COINS);
        TaskItem.ViewHolder holder = (TaskItem.ViewHolder) new TaskItemViewFactory()
                .getViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), TaskItemViewFactory.Companion.getTASK_ITEM());

        new TaskItem(task).bind(holder);

        // As a percentage, 150 of 300 would be 50; the bar instead keeps 300 as its max.
        assertEquals(300, holder.getProgressBar().getMax());
        assertEquals(150, holder.getProgressBar().getProgress());
    }
}
