/*
 * Loads the single-mode summary for a user and language and converts the server response into
 * domain objects. find maps the client's response through createSummary. That method builds one
 * CategorySummary per recognised category, keeps the finish time and converts the top-level
 * rewards. Categories whose name matches no Category constant are dropped without error. An
 * unknown goal status or reward type throws IllegalArgumentException, which makes the returned
 * Single fail.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.Goal;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.ChannelResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.GoalResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.RewardResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.ScoreCategoryResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.SummaryResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ApiSummaryService implements SummaryService {

    private final SummaryClient summaryClient;

    public ApiSummaryService(SummaryClient summaryClient) {
        Intrinsics.checkParameterIsNotNull(summaryClient, "summaryClient");
        this.summaryClient = summaryClient;
    }

    @Override
    public Single<Summary> find(long userId, String language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        // The conversion runs on emission, so any exception thrown while building the summary
        // reaches the subscriber as an error.
        Single<Summary> summary = summaryClient.get(userId, language).map(new Function<SummaryResponse, Summary>() {
            @Override
            public final Summary apply(SummaryResponse summaryResponse) {
                Intrinsics.checkParameterIsNotNull(summaryResponse, "it");
                return createSummary(summaryResponse);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(summary, "summaryClient.get(userId…map { createSummary(it) }");
        return summary;
    }

    /**
     * Keeps response order and leaves out entries for which createCategorySummary returns null. An
     * empty category list gives an empty summary list.
     */
    private List<CategorySummary> createCategorySummaries(SummaryResponse summaryResponse) {
        Iterable categories = summaryResponse.getCategories();
        Collection categorySummaries = new ArrayList();
        for (Object next : categories) {
            CategorySummary createCategorySummary = createCategorySummary((ScoreCategoryResponse) next);
            if (createCategorySummary != null) {
                categorySummaries.add(createCategorySummary);
            }
        }
        return (List) categorySummaries;
    }

    private Summary createSummary(SummaryResponse summaryResponse) {
        return new Summary(createCategorySummaries(summaryResponse), summaryResponse.getFinishDateInEpochSeconds(), toRewards(summaryResponse.getRewards()));
    }

    private CategorySummary createCategorySummary(ScoreCategoryResponse scoreCategoryResponse) {
        Category category = toCategory(scoreCategoryResponse);
        // A null category means the name is unknown. Returning null here is what lets
        // createCategorySummaries drop the entry, and the channel and goal are not built in that
        // case.
        return category != null ? new CategorySummary(category, createChannel(scoreCategoryResponse), scoreCategoryResponse.getHighScore(), createGoal(scoreCategoryResponse)) : null;
    }

    private Channel createChannel(ScoreCategoryResponse scoreCategoryResponse) {
        ChannelResponse channel = scoreCategoryResponse.getChannel();
        // The channel is optional, so a category without one gets a null Channel instead of
        // failing.
        return channel != null ? new Channel(channel.getId(), channel.getName(), channel.getIconImageUrl()) : null;
    }

    private Goal createGoal(ScoreCategoryResponse scoreCategoryResponse) {
        // The goal is required: its streak, reward and status are read without a null check, and
        // the reward and status converters can throw.
        return new Goal(scoreCategoryResponse.getGoal().getStreak(), toReward(scoreCategoryResponse.getGoal().getReward()), toGoalStatus(scoreCategoryResponse));
    }

    private Goal.Status toGoalStatus(ScoreCategoryResponse scoreCategoryResponse) {
        GoalResponse goal = scoreCategoryResponse.getGoal();
        String status = goal.getStatus();
        // Branches on the string's hashCode first, then confirms with equals so that a different
        // string with the same hash still falls through to the exception.
        switch (status.hashCode()) {
            case -1627831742:
                if (status.equals("PENDING_COLLECT")) {
                    return Goal.Status.PENDING_COLLECT;
                }
                break;
            case -604548089:
                if (status.equals("IN_PROGRESS")) {
                    return Goal.Status.IN_PROGRESS;
                }
                break;
            case 1383663147:
                if (status.equals("COMPLETED")) {
                    return Goal.Status.COMPLETED;
                }
                break;
        }
        // Reached when no case matched or when equals rejected a hash collision; for example
        // "DONE" ends here.
        throw new IllegalArgumentException(goal.getStatus() + " is not a valid goal status");
    }

    private Category toCategory(ScoreCategoryResponse scoreCategoryResponse) {
        String category = scoreCategoryResponse.getCategory();
        // Exact, case-sensitive match on the constant name, so "history" does not match a constant
        // named HISTORY.
        for (Category category2 : Category.values()) {
            if (Intrinsics.areEqual(category2.name(), category)) {
                return category2;
            }
        }
        return null;
    }

    private List<Reward> toRewards(List<RewardResponse> list) {
        // Presizes the list to the rewards count, one domain Reward per response reward, in order.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RewardResponse reward : list) {
            arrayList.add(toReward(reward));
        }
        return (List) arrayList;
    }

    private Reward toReward(RewardResponse rewardResponse) {
        String type = rewardResponse.getType();
        // Maps each accepted type string to the Reward.Type constant of the same name, keeping the
        // quantity as given.
        switch (type) {
            case "RIGHT_ANSWERS":
                return new Reward(Reward.Type.RIGHT_ANSWERS, rewardResponse.getQuantity());
            case "GEMS":
                return new Reward(Reward.Type.GEMS, rewardResponse.getQuantity());
            case "COINS":
                return new Reward(Reward.Type.COINS, rewardResponse.getQuantity());
            case "LIVES":
                return new Reward(Reward.Type.LIVES, rewardResponse.getQuantity());
            case "CREDITS":
                return new Reward(Reward.Type.CREDITS, rewardResponse.getQuantity());
            default:
                break;
        }
        // Any other type string, such as a lowercase "gems", aborts the whole summary conversion.
        throw new IllegalArgumentException(rewardResponse.getType() + " is not a valid reward type");
    }
}
