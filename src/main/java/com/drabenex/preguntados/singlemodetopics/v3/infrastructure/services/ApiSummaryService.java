/*
 * Builds the domain Summary for a user from the summary endpoint's response. find fetches the raw
 * SummaryResponse from SummaryClient, and createSummary maps it: regular and special category
 * lists go through toCategorySummary, and rewards go through toReward. Categories whose name
 * matches no Category constant are dropped silently. An unknown reward type or goal status throws
 * IllegalArgumentException instead, so one bad entry fails the whole conversion. The class holds
 * no state besides the client.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.services;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.Goal;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.GoalResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.RewardResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.ScoreCategoryResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.SummaryResponse;

import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApiSummaryService implements SummaryService {

    private final SummaryClient summaryClient;

    public ApiSummaryService(SummaryClient summaryClient) {
        this.summaryClient = summaryClient;
    }

    /**
     * Scans Category.values() for a constant whose name() equals the response string exactly and
     * case-sensitively; returns null when none matches, which callers treat as "skip this entry".
     */
    private final Category findCategory(ScoreCategoryResponse response) {
        String category = response.getCategory();

        for (Category it : Category.values()) {
            if (Intrinsics.areEqual((Object) it.name(), (Object) category)) {
                return it;
            }
        }

        return null;
    }

    /**
     * The finish date is passed on unchanged as epoch seconds, and top-level rewards are converted
     * in order by toRewards.
     */
    private final Summary createSummary(SummaryResponse response) {
        return new Summary(toCategorySummaries(response), toSpecialCategories(response), response.getFinishDateInEpochSeconds(), toRewards(response.getRewards()));
    }

    /**
     * Maps the five known type strings to the matching Reward factory with the response quantity;
     * any other string throws, and that aborts the whole summary.
     */
    private final Reward toReward(RewardResponse response) {
        String type = response.getType();
        Reward factory;
        switch (type) {
            case "COINS": {
                factory = Reward.Factory.coins(response.getQuantity());
                break;
            }

            case "GEMS": {
                factory = Reward.Factory.gems(response.getQuantity());
                break;
            }

            case "CREDITS": {
                factory = Reward.Factory.credits(response.getQuantity());
                break;
            }

            case "LIVES": {
                factory = Reward.Factory.lives(response.getQuantity());
                break;
            }

            case "RIGHT_ANSWERS": {
                factory = Reward.Factory.rightAnswers(response.getQuantity());
                break;
            }

            default: {
                throw new IllegalArgumentException(response.getType() + " is not a valid reward type");
            }
        }
        return factory;
    }

    /**
     * Builds the goal from the nested goal's streak, its converted reward and its parsed status,
     * so a bad reward type or status makes this throw.
     */
    private final Goal toGoal(ScoreCategoryResponse response) {
        return new Goal(response.getGoal().getStreak(), toReward(response.getGoal().getReward()), toGoalStatus(response));
    }

    /**
     * Accepts exactly COMPLETED, PENDING_COLLECT and IN_PROGRESS; any other status string throws
     * IllegalArgumentException naming the bad value.
     */
    private final Goal.Status toGoalStatus(ScoreCategoryResponse response) {
        Goal.Status status;
        GoalResponse goal = response.getGoal();
        String statusName = goal.getStatus();
        switch (statusName) {
            case "COMPLETED": {
                status = Goal.Status.COMPLETED;
                break;
            }

            case "PENDING_COLLECT": {
                status = Goal.Status.PENDING_COLLECT;
                break;
            }

            case "IN_PROGRESS": {
                status = Goal.Status.IN_PROGRESS;
                break;
            }

            default: {
                throw new IllegalArgumentException(goal.getStatus() + " is not a valid goal status");
            }
        }
        return status;
    }

    /**
     * Keeps the response order; the first unknown reward type throws and stops the loop.
     */
    private final List<Reward> toRewards(List<RewardResponse> response) {
        ArrayList<Reward> destination = new ArrayList<>(CollectionsKt.a((Iterable) response, 10));
        Iterator<RewardResponse> iterator = response.iterator();
        while (iterator.hasNext()) {
            destination.add(toReward(iterator.next()));
        }
        return destination;
    }

    /**
     * The category is checked first, so for an unmatched category toGoal is never called, and that
     * entry's goal cannot throw.
     */
    private final CategorySummary toCategorySummary(ScoreCategoryResponse response) {
        Category category = findCategory(response);
        return category != null ? new CategorySummary(category, response.getHighScore(), toGoal(response)) : null;
    }

    /**
     * Filters out entries with no matching Category while keeping order; for example, three
     * entries with one unknown name yield a list of two.
     */
    private final List<CategorySummary> toCategorySummaries(SummaryResponse response) {
        Iterable categories = response.getCategories();
        ArrayList<CategorySummary> destination = new ArrayList<>();
        for (ScoreCategoryResponse it : (Iterable<ScoreCategoryResponse>) categories) {
            CategorySummary summary = toCategorySummary(it);
            if (summary != null) {
                destination.add(summary);
            }
        }
        return destination;
    }

    private final List<CategorySummary> toSpecialCategories(SummaryResponse response) {
        Iterable specialCategories = response.getSpecialCategories();
        List<CategorySummary> result;
        // Special categories may be absent, so null is checked before iterating; present entries
        // get the same skip-unmatched filtering as regular categories.
        if (specialCategories != null) {
            result = new ArrayList<>();
            for (ScoreCategoryResponse it : (Iterable<ScoreCategoryResponse>) specialCategories) {
                CategorySummary summary = toCategorySummary(it);
                if (summary != null) {
                    result.add(summary);
                }
            }
        } else {
            result = CollectionsKt.a();
        }
        return result;
    }

    @Override
    public Single<Summary> find(final long userId) {
        // The lambda turns each SummaryResponse the client returns into a Summary through
        // createSummary; exceptions from unknown reward types or goal statuses are thrown inside
        // it.
        Single<Summary> summary = summaryClient.get(userId).e(response -> createSummary(response));
        return summary;
    }

}
