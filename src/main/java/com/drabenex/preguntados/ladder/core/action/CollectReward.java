package com.drabenex.preguntados.ladder.core.action;

import com.drabenex.preguntados.ladder.core.domain.model.Milestone;
import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.repository.SummaryRepository;
import com.drabenex.preguntados.ladder.core.domain.service.EconomyService;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;
import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;

import k.a.b;
import k.a.l0.a;

import m.f0.d.m_2;

public final class CollectReward {

    private final LadderService ladderService;
    private final SummaryRepository summaryRepository;
    private final EconomyService economyService;
    private final MilestoneCollectedNotifier milestoneCollectedNotifier;

    public CollectReward(LadderService ladderService,
                         SummaryRepository summaryRepository,
                         EconomyService economyService,
                         MilestoneCollectedNotifier milestoneCollectedNotifier) {
        m_2.c(ladderService, "ladderService");
        m_2.c(summaryRepository, "summaryRepository");
        m_2.c(economyService, "economyService");
        m_2.c(milestoneCollectedNotifier, "milestoneCollectedNotifier");
        this.ladderService = ladderService;
        this.summaryRepository = summaryRepository;
        this.economyService = economyService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;
    }

    /**
     * Does nothing when no summary is stored or no milestone is pending.
     */
    private final void creditReward() {
        Milestone findPendingMilestone = findPendingMilestone();
        if (findPendingMilestone != null) {
            this.economyService.credit(findPendingMilestone.getRewards());
        }
    }

    /**
     * Reads the stored summary each time and does not refresh it, so it returns the milestone from
     * whatever was last put into the repository.
     */
    private final Milestone findPendingMilestone() {
        Summary summary = this.summaryRepository.get();
        if (summary != null) {
            return summary.findLastPendingToCollectMilestone();
        }
        return null;
    }

    private final void notifyMilestoneCollected() {
        Milestone findPendingMilestone = findPendingMilestone();
        if (findPendingMilestone != null) {
            this.milestoneCollectedNotifier.notify(findPendingMilestone);
        }
    }

    public final b invoke() {
        // Credits before notifying. Both steps look up the milestone again, and if no milestone is
        // found, neither one runs.
        b completable = this.ladderService.collectReward().r(new a() {
            @Override
            public final void run() {
                CollectReward.this.creditReward();
                CollectReward.this.notifyMilestoneCollected();
            }
        });
        m_2.b(completable, "ladderService.collectRew…toneCollected()\n        }");
        return completable;
    }
}
