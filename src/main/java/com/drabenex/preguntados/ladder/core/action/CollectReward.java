/*
 * Collects the current ladder reward: it asks LadderService to collect, and only after that
 * completes successfully does it credit the last pending milestone's rewards through
 * EconomyService and report that milestone to MilestoneCollectedNotifier. The milestone is looked
 * up in the Summary held by SummaryRepository, which GetSummary fills, so without a stored summary
 * nothing is credited or notified. If the collect call fails, both side effects are skipped and
 * the error reaches the subscriber.
 */
package com.drabenex.preguntados.ladder.core.action;

import com.drabenex.preguntados.ladder.core.domain.model.Milestone;
import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.repository.SummaryRepository;
import com.drabenex.preguntados.ladder.core.domain.service.EconomyService;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;
import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
public final class CollectReward {

    private final LadderService ladderService;
    private final SummaryRepository summaryRepository;
    private final EconomyService economyService;
    private final MilestoneCollectedNotifier milestoneCollectedNotifier;

    public CollectReward(LadderService ladderService,
                         SummaryRepository summaryRepository,
                         EconomyService economyService,
                         MilestoneCollectedNotifier milestoneCollectedNotifier) {
        Intrinsics.checkParameterIsNotNull(ladderService, "ladderService");
        Intrinsics.checkParameterIsNotNull(summaryRepository, "summaryRepository");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        Intrinsics.checkParameterIsNotNull(milestoneCollectedNotifier, "milestoneCollectedNotifier");
        this.ladderService = ladderService;
        this.summaryRepository = summaryRepository;
        this.economyService = economyService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;
    }

    private final void creditReward() {
        Milestone findPendingMilestone = findPendingMilestone();
        if (findPendingMilestone != null) {
            this.economyService.credit(findPendingMilestone.getRewards());
        }
    }

    /**
     * Returns null when no summary is stored or when the summary reports no milestone pending
     * collection; both callers treat null as nothing to do.
     */
    private final Milestone findPendingMilestone() {
        Summary summary = this.summaryRepository.get();
        if (summary != null) {
            return summary.findLastPendingToCollectMilestone();
        }
        return null;
    }

    /**
     * Looks the milestone up again instead of reusing the one just credited, so both steps see the
     * same milestone only while the stored summary is unchanged between them.
     */
    private final void notifyMilestoneCollected() {
        Milestone findPendingMilestone = findPendingMilestone();
        if (findPendingMilestone != null) {
            this.milestoneCollectedNotifier.notify(findPendingMilestone);
        }
    }

    public final Completable invoke() {
        // The side effects run each time a subscription completes; crediting comes before
        // notifying, so the notifier is called only after the credit call has returned.
        Completable completable = this.ladderService.collectReward().doOnComplete(new Action() {
            @Override
            public final void run() {
                CollectReward.this.creditReward();
                CollectReward.this.notifyMilestoneCollected();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "ladderService.collectRew…toneCollected()\n        }");
        return completable;
    }
}
