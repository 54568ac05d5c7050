/*
 * Turns one domain Task, plus its position in the task list, into a TaskViewModel for the
 * carousel. The constructor reads the shared assets once into a four-entry character array and a
 * reward-type-to-chest map. create combines those with text from TaskResourceProvider and the
 * task's own progress, state and reward. create changes no fields, so one instance can serve many
 * tasks.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel;

import android.graphics.drawable.Drawable;

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;
import com.drabenex.preguntados.missions.v4.core.domain.task.Task;
import com.drabenex.preguntados.missions.v4.presentation.MissionDynamicAssets;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class TaskViewModelFactory {

    private final TaskResourceProvider taskResourceProvider;
    private final MissionDynamicAssets dynamicAssets;
    /**
     * Order matters: a task's index selects its entry by modulo, so reordering this array changes
     * which character each task shows.
     */
    private final Drawable[] taskCharactersImages;
    /**
     * Has entries for CARD and COINS only; a lookup for any other reward type finds nothing.
     */
    private final Map<RewardType, Drawable> taskDescriptionChest;

    public TaskViewModelFactory(TaskResourceProvider taskResourceProvider, MissionDynamicAssets dynamicAssets) {
        Intrinsics.checkParameterIsNotNull(taskResourceProvider, "taskResourceProvider");
        Intrinsics.checkParameterIsNotNull(dynamicAssets, "dynamicAssets");
        this.taskResourceProvider = taskResourceProvider;
        this.dynamicAssets = dynamicAssets;
        this.taskCharactersImages = new Drawable[]{dynamicAssets.getWillyCharacter(), this.dynamicAssets.getAlCharacter(), this.dynamicAssets.getPopCharacter(), this.dynamicAssets.getHectorCharacter()};
        this.taskDescriptionChest = MapsKt.mapOf(TuplesKt.to(RewardType.CARD, this.dynamicAssets.getCardsDescriptionChest()), TuplesKt.to(RewardType.COINS, this.dynamicAssets.getCoinsDescriptionChest()));
    }

    private final Drawable getDescriptionChestImage(Task task) {
        // A missing entry, such as a reward type other than CARD or COINS, reaches throwNpe and
        // aborts create with a null-pointer exception.
        Drawable drawable = this.taskDescriptionChest.get(task.getReward().getType());
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Characters are assigned to tasks in rotation.
    private final Drawable characterImageFor(int taskIndex) {
        Drawable[] characterImages = this.taskCharactersImages;
        // With four images, taskIndex 5 gives 5 % 4 = 1, the second image; a negative index gives
        // a negative remainder and fails on the array access.
        return characterImages[taskIndex % characterImages.length];
    }

    public final TaskViewModel create(Task task, int taskIndex, int totalTasks) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        // The resource provider receives a one-based position, so the first task (index 0) of
        // three is asked for title(1, 3).
        String title = this.taskResourceProvider.title(taskIndex + 1, totalTasks);
        Drawable missionBackground = this.dynamicAssets.getMissionBackground();
        Drawable characterImageFor = characterImageFor(taskIndex);
        Drawable chestImage = getDescriptionChestImage(task);
        Drawable descriptionCardImage = this.dynamicAssets.getDescriptionCardBackground();
        Drawable progressCompletedIcon = this.dynamicAssets.getProgressCompletedIcon();
        Drawable progressBlockedIcon = this.dynamicAssets.getProgressBlockedIcon();
        String rewardQuantity = String.valueOf(task.getRewardQuantity());
        return new TaskViewModel(title, missionBackground, characterImageFor, chestImage, descriptionCardImage, progressCompletedIcon, progressBlockedIcon, rewardQuantity, this.taskResourceProvider.descriptionFor(task), this.taskResourceProvider.progressText(task), task.getCurrentProgression(), task.getGoal(), task.getState(), task.getReward().getType());
    }
}
