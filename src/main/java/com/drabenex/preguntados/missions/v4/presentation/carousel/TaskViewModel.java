/*
 * Holds, unchanged after construction, everything one task page of the mission carousel shows:
 * display strings, drawables, the progress pair, and the task's state and reward type.
 * TaskViewModelFactory.create fills it from a Task and shared assets, and callers read it back
 * only through the getters. The class stores and returns what it was given and does nothing else.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel;

import android.graphics.drawable.Drawable;

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskState;

import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are final and there is no setter, so a task whose state or progress changes needs a
 * new instance.
 */
public class TaskViewModel {

    private final String title;
    private final Drawable backgroundImage;
    private final Drawable characterImage;
    private final Drawable chestImage;
    private final Drawable descriptionCardImage;
    private final Drawable completedIconImage;
    private final Drawable blockedIconImage;
    /**
     * Already text: the factory builds it with String.valueOf of the task's reward quantity, so a
     * quantity of 50 arrives as "50".
     */
    private final String rewardQuantity;
    private final String description;
    private final String progressText;
    /**
     * The factory fills this from the task's current progression and totalProgress from its goal;
     * nothing here checks their range or that the total is non-zero.
     */
    private final int currentProgress;
    private final int totalProgress;
    /**
     * Kept as domain values, unlike the progress and reward fields, which arrive preformatted as
     * text.
     */
    private final TaskState taskState;
    private final RewardType rewardType;


    /**
     * Every reference argument is checked first, and a null one throws before any field is
     * assigned, so a half-filled instance is never built; the two ints are stored as given.
     */
    public TaskViewModel(String title, Drawable backgroundImage, Drawable characterImage, Drawable chestImage, Drawable descriptionCardImage, Drawable completedIconImage, Drawable blockedIconImage, String rewardQuantity, String description, String progressText, int currentProgress, int totalProgress, TaskState taskState, RewardType rewardType) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(backgroundImage, "backgroundImage");
        Intrinsics.checkParameterIsNotNull(characterImage, "characterImage");
        Intrinsics.checkParameterIsNotNull(chestImage, "chestImage");
        Intrinsics.checkParameterIsNotNull(descriptionCardImage, "descriptionCardImage");
        Intrinsics.checkParameterIsNotNull(completedIconImage, "completedIconImage");
        Intrinsics.checkParameterIsNotNull(blockedIconImage, "blockedIconImage");
        Intrinsics.checkParameterIsNotNull(rewardQuantity, "rewardQuantity");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(progressText, "progressText");
        Intrinsics.checkParameterIsNotNull(taskState, "taskState");
        Intrinsics.checkParameterIsNotNull(rewardType, "rewardType");
        this.title = title;
        this.backgroundImage = backgroundImage;
        this.characterImage = characterImage;
        this.chestImage = chestImage;
        this.descriptionCardImage = descriptionCardImage;
        this.completedIconImage = completedIconImage;
        this.blockedIconImage = blockedIconImage;
        this.rewardQuantity = rewardQuantity;
        this.description = description;
        this.progressText = progressText;
        this.currentProgress = currentProgress;
        this.totalProgress = totalProgress;
        this.taskState = taskState;
        this.rewardType = rewardType;
    }

    /**
     * Each getter returns the stored reference itself, not a copy.
     */
    public final Drawable getBackgroundImage() {
        return this.backgroundImage;
    }

    public final Drawable getBlockedIconImage() {
        return this.blockedIconImage;
    }

    public final Drawable getCharacterImage() {
        return this.characterImage;
    }

    public final Drawable getChestImage() {
        return this.chestImage;
    }

    public final Drawable getCompletedIconImage() {
        return this.completedIconImage;
    }

    public final int getCurrentProgress() {
        return this.currentProgress;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Drawable getDescriptionCardImage() {
        return this.descriptionCardImage;
    }

    public final String getProgressText() {
        return this.progressText;
    }

    public final String getRewardQuantity() {
        return this.rewardQuantity;
    }

    public final RewardType getRewardType() {
        return this.rewardType;
    }

    public final TaskState getTaskState() {
        return this.taskState;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotalProgress() {
        return this.totalProgress;
    }
}
