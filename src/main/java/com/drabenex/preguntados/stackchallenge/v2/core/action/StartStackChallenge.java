package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.stackchallenge.v2.core.service.StackChallengeService;
import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import e.b.b_2;
import e.b.f_2;
import e.b.j0.a_2;
import e.b.j0.n;

/**
 * Starts the stored stack challenge on the server by id, tracks the start, then clears the
 * repository.
 */
public final class StartStackChallenge {

    private final StackChallengeRepository stackChallengeRepository;

    private final StackChallengeService stackChallengeService;
    private final StackChallengeTracker stackChallengeTracker;

    public StartStackChallenge(StackChallengeService stackChallengeService, StackChallengeRepository stackChallengeRepository, StackChallengeTracker stackChallengeTracker) {
        this.stackChallengeService = stackChallengeService;
        this.stackChallengeRepository = stackChallengeRepository;
        this.stackChallengeTracker = stackChallengeTracker;
    }

    /**
     * stackChallengeId is final so the anonymous action can capture it. Tracking is chained after
     * the start call for the same id.
     */
    private final b_2 startChallenge(final long stackChallengeId) {
        return stackChallengeService.start(stackChallengeId).b(new a_2() {
            @Override
            public final void run() {
                trackStart(stackChallengeId);
            }
        });
    }

    private final void trackStart(long stackChallengeId) {
        stackChallengeTracker.trackStart(stackChallengeId);
    }

    public final b_2 execute() {
        b_2 completable = stackChallengeRepository.find()
                .e(StartStackChallengeIdMapper.INSTANCE)
                .b(new n<Long, f_2>() {
                    public final b_2 apply(Long stackChallengeId) {
                        return startChallenge(stackChallengeId);
                    }
                })
                .b(new a_2() {
                    @Override
                    public final void run() {
                        // Clearing is chained last, after both the start and its tracking.
                        stackChallengeRepository.clear();
                    }
                });
        return completable;
    }
}
