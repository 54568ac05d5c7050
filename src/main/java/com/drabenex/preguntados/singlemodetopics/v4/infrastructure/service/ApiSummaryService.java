/*
 * Turns the client's summary response into domain objects. find fetches a SummaryResponse for a
 * user and language and maps it through createSummary, which builds the category summaries, passes
 * the finish time through and converts the reward list. Each category entry goes through
 * findCategory, createChannel, createGoal and createReward. Entries with unknown category names
 * are dropped. An unknown reward type or goal status throws IllegalArgumentException, which inside
 * the map makes the returned Single fail.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.Goal;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.Goal.Status;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.ChannelResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.GoalResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.RewardResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.ScoreCategoryResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.SummaryResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiSummaryService implements SummaryService {

    private final SummaryClient summaryClient;

    public ApiSummaryService(SummaryClient summaryClient) {
        Intrinsics.checkParameterIsNotNull(summaryClient, "summaryClient");
        this.summaryClient = summaryClient;
    }

    /**
     * Keeps response order but skips entries whose category matches no Category constant, so the
     * result can be shorter than the response list; an empty response list gives an empty list.
     */
    private List<CategorySummary> createCategorySummaries(SummaryResponse response) {
        Iterable categories = response.getCategories();
        ArrayList arrayList = new ArrayList();
        Iterator it = categories.iterator();
        while (true) {
            if (!it.hasNext()) {
                return arrayList;
            }
            CategorySummary createCategorySummary = createCategorySummary((ScoreCategoryResponse) it.next());
            if (createCategorySummary != null) {
                arrayList.add(createCategorySummary);
            }
        }

    }

    /**
     * Linear search comparing each constant's name() exactly and case-sensitively with the
     * response string. A lower-case spelling of a constant's name does not match, and neither does
     * a null string, since name() is never null. No match returns null instead of throwing.
     */
    private Category findCategory(ScoreCategoryResponse scoreCategoryResponse) {
        String category = scoreCategoryResponse.getCategory();
        Category[] values = Category.values();
        int i = 0;
        int length = values.length;
        while (true) {
            if (i >= length) {
                return null;
            }
            Category candidate = values[i];
            if (Intrinsics.areEqual(candidate.name(), category)) {
                return candidate;
            }
            i++;
        }
    }

    private CategorySummary createCategorySummary(ScoreCategoryResponse scoreCategoryResponse) {
        Category findCategory = findCategory(scoreCategoryResponse);
        // A null result is the signal createCategorySummaries uses to drop the entry; the channel
        // may be null, while a goal is always built.
        return findCategory != null ? new CategorySummary(findCategory, createChannel(scoreCategoryResponse), scoreCategoryResponse.getHighScore(), createGoal(scoreCategoryResponse)) : null;
    }

    /**
     * The channel is optional in the response; without one the summary carries a null channel
     * rather than failing.
     */
    private Channel createChannel(ScoreCategoryResponse scoreCategoryResponse) {
        ChannelResponse channel = scoreCategoryResponse.getChannel();
        return channel != null ? new Channel(channel.getId(), channel.getName(), channel.getIconImageUrl()) : null;
    }

    /**
     * Expects getGoal() to be non-null. It reads the goal for the streak and reward, then
     * createGoalStatus reads it again from the same category response.
     */
    private Goal createGoal(ScoreCategoryResponse scoreCategoryResponse) {
        return new Goal(scoreCategoryResponse.getGoal().getStreak(), createReward(scoreCategoryResponse.getGoal().getReward()), createGoalStatus(scoreCategoryResponse));
    }

    private Reward createReward(RewardResponse rewardResponse) {
        String type = rewardResponse.getType();
        // Matching is exact and case-sensitive, so a type such as "coins" falls to default;
        // switching on a null string throws NullPointerException.
        switch (type) {
            case "LIVES":
                return new Reward(Reward.Type.LIVES, rewardResponse.getQuantity());
            case "COINS":
                return new Reward(Reward.Type.COINS, rewardResponse.getQuantity());
            case "GEMS":
                return new Reward(Reward.Type.GEMS, rewardResponse.getQuantity());
            case "RIGHT_ANSWERS":
                return new Reward(Reward.Type.RIGHT_ANSWERS, rewardResponse.getQuantity());
            case "CREDITS":
                return new Reward(Reward.Type.CREDITS, rewardResponse.getQuantity());
            default:
                // Thrown during mapping, this fails the whole summary rather than dropping one
                // reward.
                throw new IllegalArgumentException(rewardResponse.getType() + " is not a valid reward type");
        }
    }

    /**
     * Pre-sizes the list to the input size, or 10 if the input is not a Collection. Unlike
     * categories, every reward is kept, so one bad type fails the whole list.
     */
    private List<Reward> createRewards(List<RewardResponse> list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(createReward((RewardResponse) it.next()));
        }
        return arrayList;
    }

    private Status createGoalStatus(ScoreCategoryResponse scoreCategoryResponse) {
        GoalResponse goal = scoreCategoryResponse.getGoal();
        // Same exact-match rule as reward types: any other status, including a different letter
        // case, throws instead of defaulting.
        switch (goal.getStatus()) {
            case "IN_PROGRESS":
                return Status.IN_PROGRESS;
            case "COMPLETED":
                return Status.COMPLETED;
            case "PENDING_COLLECT":
                return Status.PENDING_COLLECT;
            default:
                throw new IllegalArgumentException(goal.getStatus() + " is not a valid goal status");
        }
    }

    private Summary createSummary(SummaryResponse summaryResponse) {
        // The finish time is passed through unchanged as epoch seconds; the rewards list here is
        // separate from the per-category goal rewards.
        return new Summary(createCategorySummaries(summaryResponse), summaryResponse.getFinishDateInEpochSeconds(), createRewards(summaryResponse.getRewards()));
    }

    @Override
    public Single<Summary> find(long userId, String language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        // The conversion runs only when the returned Single is subscribed and the client emits. An
        // exception thrown by createSummary becomes the Single's error instead of escaping to the
        // caller.
        Single result = this.summaryClient.get(userId, language).map(new Function<SummaryResponse, Summary>() {
            @Override
            public final Summary apply(SummaryResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return ApiSummaryService.this.createSummary(it);
            }
        });
        // Fails fast if map returned null; otherwise the mapped Single is returned untouched.
        Intrinsics.checkExpressionValueIsNotNull(result, "summaryClient.get(userId…map { createSummary(it) }");
        return result;
    }
}
