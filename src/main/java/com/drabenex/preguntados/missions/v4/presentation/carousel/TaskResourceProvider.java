/*
 * Turns a mission Task into the strings a carousel row shows. The description is chosen by task
 * type and filled with the goal and, for category tasks, the localized category name. It also
 * builds a progress fraction and a title from the task's position. All text comes from the
 * Resources taken from the context at construction.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel;

import android.content.Context;
import android.content.res.Resources;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.missions.v4.core.domain.QuestionCategory;
import com.drabenex.preguntados.missions.v4.core.domain.task.Task;

import kotlin.jvm.internal.Intrinsics;
public final class TaskResourceProvider {
    private final Resources resources;

    public TaskResourceProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the Resources object is kept, not the Context itself.
        this.resources = context.getResources();
    }

    private final String getString(int resId) {
        String text = this.resources.getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId)");
        return text;
    }

    /**
     * The goal is supplied as the only format argument to the resource string.
     */
    private final String getStringWithTotal(int resId, int total) {
        String text = this.resources.getString(resId, new Object[]{total});
        Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId, total)");
        return text;
    }

    /**
     * Formats with the goal first and the category name second. When the category is null, the
     * second argument is null rather than a looked-up name.
     */
    private final String getStringWithCategory(int resId, int total, QuestionCategory questionCategory) {
        String string =
            this.resources.getString(resId, new Object[]{total, questionCategory != null ? this.getCategoryText(questionCategory) : null});
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resI…ategory?.getTextToShow())");
        return string;
    }

    /**
     * Maps each of the six handled categories to its string id. Any other value throws
     * NoWhenBranchMatchedException.
     */
    private final int getCategoryResId(QuestionCategory category) {
        switch (category) {
            case HISTORY:
                return R.string.trivia_cat_01;
            case GEOGRAPHY:
                return R.string.trivia_cat_02;
            case ARTS:
                return R.string.trivia_cat_03;
            case SPORTS:
                return R.string.trivia_cat_04;
            case ENTERTAINMENT:
                return R.string.trivia_cat_05;
            case SCIENCE:
                return R.string.trivia_cat_06;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    private final String getCategoryText(QuestionCategory category) {
        return this.getString(this.getCategoryResId(category));
    }

    public final String descriptionFor(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        String description;
        // Each handled type formats its string with the goal. The two category types also take the
        // category from the task's parameters, passing null when the parameters are absent. An
        // unhandled type throws NoWhenBranchMatchedException.
        switch (task.getType()) {
            case TURN_SHIFT:
                description = this.getStringWithTotal(R.string.mission_task_1, task.getGoal());
                break;
            case ANSWER_QUESTION:
                description = this.getStringWithTotal(R.string.mission_task_3, task.getGoal());
                break;
            case CORRECT_ANSWER:
                description = this.getStringWithTotal(R.string.mission_task_2, task.getGoal());
                break;
            case CATEGORY_CORRECT_ANSWER:
                description = this.getStringWithCategory(R.string.mission_task_4, task.getGoal(), task.getParameters() != null ? task.getParameters().getQuestionCategory() : null);
                break;
            case WIN_CHARACTER:
                description = this.getStringWithTotal(R.string.mission_task_5, task.getGoal());
                break;
            case WIN_CATEGORY_CHARACTER:
                description = this.getStringWithCategory(R.string.mission_task_6, task.getGoal(), task.getParameters() != null ? task.getParameters().getQuestionCategory() : null);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return description;
    }

    public final String progressText(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Joins current progression and goal with a slash: 3 of 10 gives "3/10". Values are not
        // clamped, so 12 of 10 gives "12/10".
        return task.getCurrentProgression() + "/" + task.getGoal();
    }

    public final String title(int taskIndex, int totalTasks) {
        // Supplies taskIndex and totalTasks, in that order, as the two format arguments; for
        // example, 2 and 5 are passed as first and second.
        String text = this.resources.getString(R.string.mission_task_progress, new Object[]{taskIndex, totalTasks});
        Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.st…s, taskIndex, totalTasks)");
        return text;
    }
}
