/*
 * Converts the Gson-parsed ladder summary into domain objects. map builds the Ladder from its id,
 * remaining seconds and milestones, then pairs it with a Progress holding the score. Milestones
 * and their rewards are mapped element by element in source order. Their status and reward-type
 * strings are matched to enum constants by exact name. An unmatched name throws
 * UnknownMilestoneStatusException or UnknownCurrencyException through sneakyThrow, so the whole
 * mapping fails instead of dropping the entry.
 */
package com.drabenex.preguntados.ladder.infrastructure.mapper;

import com.drabenex.preguntados.ladder.core.domain.exceptions.UnknownCurrencyException;
import com.drabenex.preguntados.ladder.core.domain.exceptions.UnknownMilestoneStatusException;
import com.drabenex.preguntados.ladder.core.domain.model.Ladder;
import com.drabenex.preguntados.ladder.core.domain.model.Milestone;
import com.drabenex.preguntados.ladder.core.domain.model.Progress;
import com.drabenex.preguntados.ladder.core.domain.model.Reward;
import com.drabenex.preguntados.ladder.core.domain.model.Status;
import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.infrastructure.representation.MilestoneRepresentation;
import com.drabenex.preguntados.ladder.infrastructure.representation.RewardRepresentation;
import com.drabenex.preguntados.ladder.infrastructure.representation.SummaryRepresentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SummaryMapper {

    public Summary map(SummaryRepresentation representation) {
        Ladder ladder = new Ladder(representation.getLadder().getId(),
                representation.getLadder().getRemainingTimeInSeconds(),
                mapMilestones(representation.getLadder().getMilestones()));
        return new Summary(ladder, new Progress(representation.getProgress().getScore()));
    }

    /**
     * Matching is case-sensitive on the constant name, so a different spelling of a constant, or a
     * null status, matches nothing and ends in the exception.
     */
    private Status toStatus(MilestoneRepresentation representation) {
        String name = representation.getStatus();
        Status status = null;
        for (Status candidate : Status.values()) {
            if (candidate.name().equals(name)) {
                status = candidate;
                break;
            }
        }
        if (status != null) {
            return status;
        }
        // sneakyThrow never returns; the leading throw only tells the compiler that this path
        // ends, so no return value is needed after it.
        throw sneakyThrow(new UnknownMilestoneStatusException());
    }

    private List<Milestone> mapMilestones(List<MilestoneRepresentation> milestones) {
        // collectionSizeOrDefault gives the list's size as the initial capacity, or 10 if the
        // argument is not a Collection. An empty milestone list yields an empty result.
        List<Milestone> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(milestones, 10));
        for (MilestoneRepresentation it : milestones) {
            destination.add(
                    new Milestone(it.getId(), mapRewards(it.getRewards()), it.getTargetScore(),
                            toStatus(it)));
        }
        return destination;
    }

    private Reward mapReward(RewardRepresentation it) {
        String name = it.getType();
        Reward.Type type = null;
        for (Reward.Type candidate : Reward.Type.values()) {
            if (candidate.name().equals(name)) {
                type = candidate;
                break;
            }
        }
        // This applies the same exact-name rule as toStatus to the reward's type string. A missing
        // type arrives as null and fails here.
        if (type == null) {
            throw sneakyThrow(new UnknownCurrencyException());
        }
        return new Reward(it.getAmount(), type);
    }

    private List<Reward> mapRewards(List<RewardRepresentation> rewards) {
        List<Reward> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewards, 10));
        Iterator<RewardRepresentation> iterator = rewards.iterator();
        while (iterator.hasNext()) {
            destination.add(mapReward(iterator.next()));
        }
        return destination;
    }

    // Throws the given exception without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any exception, checked or not, leave without a throws
        // clause, and it is thrown unchanged.
        throw (T) thrown;
    }
}
