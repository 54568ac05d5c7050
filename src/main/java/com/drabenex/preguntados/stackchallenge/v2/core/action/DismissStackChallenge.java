/*
 * Dismisses the stored stack challenge. It loads it from the repository and keeps only its id,
 * asks the service to dismiss it, waits one second, and then tracks it as lost, with the last two
 * steps done by DismissStackChallengeMapper and DismissTrackLostAction. Unlike the start and
 * collect flows, it never clears the repository.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.stackchallenge.v2.core.service.StackChallengeService;
import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import io.reactivex.Completable;

public class DismissStackChallenge {

    private final StackChallengeRepository stackChallengeRepository;

    /**
     * Package-visible so DismissStackChallengeMapper can reach the service.
     */
    final StackChallengeService stackChallengeService;

    /**
     * Package-visible so DismissTrackLostAction can report the loss.
     */
    final StackChallengeTracker stackChallengeTracker;

    public DismissStackChallenge(StackChallengeService stackChallengeService, StackChallengeRepository stackChallengeRepository,
        StackChallengeTracker stackChallengeTracker) {
        this.stackChallengeService = stackChallengeService;
        this.stackChallengeRepository = stackChallengeRepository;
        this.stackChallengeTracker = stackChallengeTracker;
    }

    public Completable execute() {
        return stackChallengeRepository.find()
            .map(DismissStackChallengeIdMapper.INSTANCE)
            .flatMapCompletable(new DismissStackChallengeMapper(this));
    }
}
