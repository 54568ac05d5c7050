package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.stackchallenge.v2.core.service.StackChallengeService;
import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import e.b.b_2;

public class DismissStackChallenge {

    private final StackChallengeRepository stackChallengeRepository;

    final StackChallengeService stackChallengeService;

    final StackChallengeTracker stackChallengeTracker;

    public DismissStackChallenge(StackChallengeService stackChallengeService, StackChallengeRepository stackChallengeRepository,
        StackChallengeTracker stackChallengeTracker) {
        this.stackChallengeService = stackChallengeService;
        this.stackChallengeRepository = stackChallengeRepository;
        this.stackChallengeTracker = stackChallengeTracker;
    }

    /**
     * Finds the stored challenge, dismisses it by id on the server, then tracks it as lost. Unlike
     * CollectReward and StartStackChallenge, this does not clear the repository.
     */
    public b_2 execute() {
        b_2 completable = stackChallengeRepository.find()
            .e(DismissStackChallengeIdMapper.INSTANCE)
            .b(new DismissStackChallengeMapper(this));
        return completable;
    }
}
