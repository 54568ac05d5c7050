/*
 * Converts a tournament summary response into the domain TournamentSummary, mapping status,
 * category and reward names to enum constants, nested lists to domain objects and a seconds count
 * to a zoned DateTime. create is the only entry point; each private helper handles one field or
 * list and calls further down, as categories call into rewards and ranking entries into category
 * types. Any name with no matching enum constant, including null, aborts the whole conversion with
 * InvalidTournamentException, so callers receive either a complete summary or an exception.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure;

import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore;
import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.infrastructure.response.CategoryResponse;
import com.drabenex.preguntados.classic.tournament.infrastructure.response.PlayerScoreResponse;
import com.drabenex.preguntados.classic.tournament.infrastructure.response.RewardResponse;
import com.drabenex.preguntados.classic.tournament.infrastructure.response.TournamentSummaryResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class TournamentSummaryFactory {

    public static final int MILLISECONDS_MULTIPLIER = 1000;

    @Deprecated
    public static final Companion Companion = new Companion();
    /**
     * Zone in which every produced DateTime is expressed; the instant itself does not depend on
     * it.
     */
    private final DateTimeZone dateTimeZone;

    public TournamentSummaryFactory(DateTimeZone dateTimeZone) {
        this.dateTimeZone = dateTimeZone;
    }

    public final TournamentSummary create(TournamentSummaryResponse response) {
        return toSummary(response);
    }

    private List<Category> toCategories(List<CategoryResponse> categoriesResponse) {
        // Capacity equals the input size, since a List is a Collection; categories must be
        // non-null, as only the ranking list has a null case.
        List<Category> categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoriesResponse, 10));

        for (CategoryResponse categoryResponse : categoriesResponse) {
            Category category = new Category(toRewards(categoryResponse.getRewards()),
                    toCategoryType(categoryResponse.getType()));
            categories.add(category);
        }

        return categories;
    }

    /**
     * Linear scan over the enum constants comparing names exactly and case-sensitively, so a
     * lowercase variant of a constant's name matches nothing and throws; areEqual accepts a null
     * response, which also matches nothing.
     */
    private Category.Type toCategoryType(String categoryTypeResponse) {
        Category.Type type = null;
        Category.Type[] types = Category.Type.values();
        int length = types.length;

        for (int i = 0; i < length; ++i) {
            Category.Type candidate = types[i];
            String name = candidate.name();
            boolean matches = kotlin.jvm.internal.Intrinsics.areEqual(name, categoryTypeResponse);

            if (matches) {
                type = candidate;
                break;
            }
        }

        if (type == null) {
            throw new InvalidTournamentException();
        }

        return type;
    }

    /**
     * Reads the value as seconds since the Unix epoch, so 90 becomes 90000 ms past the epoch,
     * expressed in dateTimeZone.
     */
    private DateTime toDateTime(long timeInSeconds) {
        long millis = this.toMillis(timeInSeconds);
        return new DateTime(millis, this.dateTimeZone);
    }

    private long toMillis(long time) {
        // The multiplication is not overflow-checked; inputs above Long.MAX_VALUE / 1000 wrap
        // silently.
        return time * MILLISECONDS_MULTIPLIER;
    }

    private PlayerScore toPlayerScore(PlayerScoreResponse response) {
        return new PlayerScore(response.getUsername(), response.getScore(), toCategoryType(response.getCategory()),
                response.getFacebookId(), response.getSocialName(), response.getCountry(), response.getId());
    }

    private List<PlayerScore> toPlayerScores(List<PlayerScoreResponse> playerScoreResponses) {
        // A missing ranking becomes an empty list rather than an error; entries keep their order.
        if (playerScoreResponses != null) {
            List<PlayerScore> playerScores = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
                    playerScoreResponses, 10));

            for (PlayerScoreResponse playerScoreResponse : playerScoreResponses) {
                PlayerScore playerScore = toPlayerScore(playerScoreResponse);
                playerScores.add(playerScore);
            }

            return playerScores;
        } else {
            return CollectionsKt.emptyList();
        }
    }

    private Reward toReward(RewardResponse response) {
        // amount is passed through unchanged; only the type name is validated.
        return new Reward(toRewardType(response.getType()), response.getAmount());
    }

    private List<Reward> toRewards(List<RewardResponse> rewardResponses) {
        List<Reward> rewards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewardResponses, 10));

        for (RewardResponse rewardResponse : rewardResponses) {
            Reward reward = toReward(rewardResponse);
            rewards.add(reward);
        }

        return rewards;
    }

    /**
     * Uses the same exact-name lookup as toCategoryType, applied to reward type names.
     */
    private Reward.Type toRewardType(String rewardTypeResponse) {
        Reward.Type type = null;
        Reward.Type[] types = Reward.Type.values();
        int length = types.length;

        for (int i = 0; i < length; ++i) {
            Reward.Type candidate = types[i];
            String name = candidate.name();
            boolean matches = kotlin.jvm.internal.Intrinsics.areEqual(name, rewardTypeResponse);

            if (matches) {
                type = candidate;
                break;
            }
        }

        if (type == null) {
            throw new InvalidTournamentException();
        }

        return type;
    }

    private TournamentSummary toSummary(TournamentSummaryResponse summaryResponse) {
        // Arguments are evaluated left to right, so an invalid status throws before the ranking or
        // categories are converted; id, group id and segment pass through unchecked.
        return new TournamentSummary(summaryResponse.getId(), summaryResponse.getGroupId(),
                toStatus(summaryResponse.getStatus()), toPlayerScores(summaryResponse.getRanking()),
                toDateTime(summaryResponse.getTimeRemainingInSeconds()), toCategories(summaryResponse.getCategories()),
                summaryResponse.getSegment());
    }

    private TournamentSummary.Status toStatus(String statusResponse) {
        TournamentSummary.Status status;
        // The labeled block lets a match leave early with status set, while finishing the loop
        // without one sets status to null for the throw below.
        lookup:
        {
            TournamentSummary.Status[] statuses = TournamentSummary.Status.values();
            int length = statuses.length;

            for (int i = 0; i < length; ++i) {
                TournamentSummary.Status candidate = statuses[i];
                String name = candidate.name();
                boolean matches = kotlin.jvm.internal.Intrinsics.areEqual(name, statusResponse);

                if (matches) {
                    status = candidate;
                    break lookup;
                }
            }

            status = null;
        }

        if (status == null) {
            throw new InvalidTournamentException();
        } else {
            return status;
        }
    }

    private static final class Companion {

        private Companion() {
        }
    }
}
