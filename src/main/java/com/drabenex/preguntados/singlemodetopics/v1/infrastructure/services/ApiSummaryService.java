/*
 * Fetches a user's summary through SummaryClient and maps it into a Summary built from regular
 * categories, special categories, a finish time in epoch seconds and rewards. Category entries
 * whose id matches no Category constant are dropped without error. Unknown reward types or goal
 * statuses throw IllegalArgumentException, which inside map becomes an error of the returned
 * Single. Special categories may be null and then give an empty list. The regular category and
 * reward lists are iterated with no null check.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Goal;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GoalResponse;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.RewardResponse;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.ScoreCategoryResponse;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.SummaryResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes care of finding a summary for the
 * given user, using the Game's API.
 */

public final class ApiSummaryService implements SummaryService {

    private final SummaryClient summaryClient;

    public ApiSummaryService(SummaryClient summaryClient) {
        this.summaryClient = summaryClient;
    }

    @Override
    public Single<Summary> find(long userId) {
        // RxJava's map catches an exception from createSummary and emits it as the Single's error
        // instead of throwing to the caller.
        return summaryClient.get(userId)
                .map(this::createSummary);
    }

    private Summary createSummary(SummaryResponse summaryResponse) {
        return new Summary(toCategorySummaries(summaryResponse), mapSpecialCategories(summaryResponse),
                summaryResponse.getFinishDateInEpochSeconds(), parseRewards(summaryResponse.getRewards()));
    }

    private List<CategorySummary> toCategorySummaries(SummaryResponse response) {
        List<CategorySummary> categorySummaries = new ArrayList<>();
        // Unknown categories are skipped, so the result can be shorter than the response list; an
        // empty response list gives an empty result.
        for (ScoreCategoryResponse scoreCategoryResponse : response.getCategories()) {
            CategorySummary categorySummary = toCategorySummary(scoreCategoryResponse);
            if (categorySummary != null) {
                categorySummaries.add(categorySummary);
            }
        }
        return categorySummaries;
    }

    private List<CategorySummary> mapSpecialCategories(SummaryResponse response) {
        Iterable<ScoreCategoryResponse> specialCategories = response.getSpecialCategories();
        if (specialCategories == null) {
            // Collections.emptyList is immutable, unlike the ArrayList returned on the other path,
            // so callers must not add to this result.
            return Collections.emptyList();
        }
        List<CategorySummary> categorySummaries = new ArrayList<>();
        for (ScoreCategoryResponse scoreCategoryResponse : specialCategories) {
            CategorySummary categorySummary = toCategorySummary(scoreCategoryResponse);
            if (categorySummary != null) {
                categorySummaries.add(categorySummary);
            }
        }
        return categorySummaries;
    }

    // Null when the category is unknown
    private CategorySummary toCategorySummary(ScoreCategoryResponse scoreCategoryResponse) {
        Category category = parseCategory(scoreCategoryResponse);
        // The goal is parsed only for a known category, so an unknown category with a bad goal
        // status is dropped instead of failing the whole summary.
        return category != null
                ? new CategorySummary(category, scoreCategoryResponse.getHighScore(), toGoal(scoreCategoryResponse))
                : null;
    }

    private Category parseCategory(ScoreCategoryResponse scoreCategoryResponse) {
        String categoryId = scoreCategoryResponse.getCategory();
        // Matching is exact and case-sensitive against the constant name. A null categoryId
        // matches nothing, because equals(null) is false, so the method returns null.
        for (Category category : Category.values()) {
            if (category.name().equals(categoryId)) {
                return category;
            }
        }
        return null;
    }

    private Goal toGoal(ScoreCategoryResponse scoreCategoryResponse) {
        // getGoal is used without a null check, and its reward goes through the same type rules as
        // the summary rewards.
        return new Goal(scoreCategoryResponse.getGoal().getStreak(), parseReward(scoreCategoryResponse.getGoal().getReward()),
                parseGoalStatus(scoreCategoryResponse));
    }

    private List<Reward> parseRewards(List<RewardResponse> rewards) {
        // Presized to the input size, and the response order is kept.
        List<Reward> parsedRewards = new ArrayList<>(rewards.size());
        for (RewardResponse rewardResponse : rewards) {
            parsedRewards.add(parseReward(rewardResponse));
        }
        return parsedRewards;
    }

    private Reward parseReward(RewardResponse rewardResponse) {
        Reward reward;
        // A String switch calls hashCode on the value, so a null type throws NullPointerException
        // rather than reaching default. Matching is case-sensitive, so "coins" fails.
        switch(rewardResponse.getType()) {
            case "COINS":
                reward = Reward.Factory.coins(rewardResponse.getQuantity());
                break;
            case "GEMS":
                reward = Reward.Factory.gems(rewardResponse.getQuantity());
                break;
            case "CREDITS":
                reward = Reward.Factory.credits(rewardResponse.getQuantity());
                break;
            case "LIVES":
                reward = Reward.Factory.lives(rewardResponse.getQuantity());
                break;
            case "RIGHT_ANSWERS":
                reward = Reward.Factory.rightAnswers(rewardResponse.getQuantity());
                break;
            default:
                // An unknown type such as "STARS" yields the message "STARS is not a valid reward
                // type" and fails the whole summary.
                throw new IllegalArgumentException(rewardResponse.getType() + " is not a valid reward type");
        }
        return reward;
    }

    private Goal.Status parseGoalStatus(ScoreCategoryResponse scoreCategoryResponse) {
        GoalResponse goalResponse = scoreCategoryResponse.getGoal();
        // As with reward types, a null status throws NullPointerException and any string other
        // than the three listed throws IllegalArgumentException.
        switch(goalResponse.getStatus()) {
            case "IN_PROGRESS":
                return Goal.Status.IN_PROGRESS;
            case "PENDING_COLLECT":
                return Goal.Status.PENDING_COLLECT;
            case "COMPLETED":
                return Goal.Status.COMPLETED;
            default:
                throw new IllegalArgumentException(goalResponse.getStatus() + " is not a valid goal status");
        }
    }
}
