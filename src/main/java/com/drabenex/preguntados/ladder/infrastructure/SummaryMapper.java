/*
 * Converts a SummaryRepresentation into the Summary domain model. The ladder's id and remaining
 * seconds carry over, each milestone becomes a Milestone with its rewards and status turned from
 * strings into enum constants, and the progress score is wrapped in a Progress. Strings must match
 * an enum constant's name exactly, so a reward type or status with no matching constant throws
 * UnknownCurrencyException or UnknownMilestoneStatusException out of map. The helpers share no
 * state, and each call builds new lists.
 */
package com.drabenex.preguntados.ladder.infrastructure;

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
import kotlin.jvm.internal.Intrinsics;

public final class SummaryMapper {

    /**
     * One unknown reward type or status in any milestone stops the whole mapping, so no partial
     * Summary is ever returned.
     */
    public final Summary map(SummaryRepresentation representation) {
        Intrinsics.checkParameterIsNotNull(representation, "representation");
        return new Summary(
                new Ladder(
                        representation.getLadder().getId(),
                        representation.getLadder().getRemainingTimeInSeconds(),
                        toMilestones(representation.getLadder().getMilestones())),
                new Progress(representation.getProgress().getScore()));
    }

    private List<Milestone> toMilestones(List<MilestoneRepresentation> milestones) {
        // The input is a List, so collectionSizeOrDefault returns its real size as the initial
        // capacity; the 10 is used only for iterables that are not Collections.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(milestones, 10));
        Iterator iterator = milestones.iterator();

        while(iterator.hasNext()) {
            MilestoneRepresentation item = (MilestoneRepresentation)iterator.next();
            // Milestones keep their input order, and toStatus gets the whole item so it can read
            // the item's status string.
            result.add(new Milestone(item.getId(), toRewards(item.getRewards()), item.getTargetScore(),
                    toStatus(item)));
        }

        return result;
    }

    private final List<Reward> toRewards(List<RewardRepresentation> rewards) {
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(rewards, 10));
        Iterator iterator = rewards.iterator();

        while(iterator.hasNext()) {
            RewardRepresentation reward = (RewardRepresentation)iterator.next();
            result.add(this.toReward(reward));
        }

        return (List) result;
    }

    /**
     * Searches Reward.Type.values() from first to last for a constant whose name equals the type
     * string, case-sensitively, so a lowercase spelling of an existing constant fails.
     * Intrinsics.areEqual handles null, so a null type matches nothing and also throws.
     */
    private final Reward toReward(RewardRepresentation reward) {
        try {
            String type = reward.getType();
            Reward.Type[] types = Reward.Type.values();
            int length = types.length;
            int index = 0;

            Reward.Type currency;
            while(true) {
                // Reaching the end of the array leaves currency null, and the check below turns
                // that into UnknownCurrencyException.
                if (index >= length) {
                    currency = null;
                    break;
                }

                Reward.Type kind = types[index];
                if (Intrinsics.areEqual(kind.name(), type)) {
                    currency = kind;
                    break;
                }

                ++index;
            }

            if (currency == null) {
                throw new UnknownCurrencyException();
            } else {
                return new Reward(reward.getAmount(), currency);
            }
        } catch (Throwable thrown) {
            // This catch also receives the UnknownCurrencyException thrown just above and rethrows
            // it unchanged. sneakyThrow never returns; the throw keyword is there only because the
            // compiler needs the method to end in a return or a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the same exact-name search as toReward, but over Status.values(), and throws
     * UnknownMilestoneStatusException when no constant matches, including when the status is null.
     */
    private final Status toStatus(MilestoneRepresentation milestone) {
        try {
            String name = milestone.getStatus();
            Status[] statuses = Status.values();
            int length = statuses.length;
            int index = 0;

            Status status;
            while(true) {
                if (index >= length) {
                    status = null;
                    break;
                }

                Status kind = statuses[index];
                if (Intrinsics.areEqual(kind.name(), name)) {
                    status = kind;
                    break;
                }

                ++index;
            }

            if (status == null) {
                throw new UnknownMilestoneStatusException();
            } else {
                return status;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it, so callers of map see the
            // domain exception type itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased at run time, so this cast never fails and the throwable
        // propagates as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
