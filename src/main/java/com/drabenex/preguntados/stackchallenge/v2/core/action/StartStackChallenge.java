/*
 * Starts the stored stack challenge: it loads it from the repository and keeps its id, asks the
 * service to start it, tracks the start, and then clears the repository. Each step waits for the
 * one before it to complete, so an error at any point stops the later steps, including the clear.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.stackchallenge.v2.core.service.StackChallengeService;
import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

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
     * Tracking is attached to the service call's completion, so a failed start is never tracked.
     */
    private final Completable startChallenge(final long stackChallengeId) {
        return stackChallengeService.start(stackChallengeId).doOnComplete(new Action() {
            @Override
            public final void run() {
                trackStart(stackChallengeId);
            }
        });
    }

    private final void trackStart(long stackChallengeId) {
        stackChallengeTracker.trackStart(stackChallengeId);
    }

    /**
     * Clearing happens only after the start completes and is tracked, so a failed start leaves the
     * challenge stored.
     */
    public final Completable execute() {
        Completable completable = stackChallengeRepository.find()
                .map(StartStackChallengeIdMapper.INSTANCE)
                .flatMapCompletable(new Function<Long, CompletableSource>() {
                    // Inline counterpart of the mapper classes the other flows use. It passes the
                    // boxed id on to startChallenge, where it is unboxed.
                    public final Completable apply(Long stackChallengeId) {
                        return startChallenge(stackChallengeId);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        stackChallengeRepository.clear();
                    }
                });
        return completable;
    }
}
