/*
 * Caches the last challenge fetched from the API in a static field that every instance shares.
 * find serves the cached value while it is present and not expired according to the clock.
 * Otherwise it fetches through ApiStackChallengeRepository, and ChallengeSaver stores the result
 * on success. clear empties the cache, so the next find goes to the API.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.repository;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.utils.time.clock.Clock;

import io.reactivex.Maybe;

import org.joda.time.DateTime;

public final class MemoryStackChallengeRepository implements StackChallengeRepository {

    public static final Companion Companion = new Companion();
    /**
     * Static, so all instances and ChallengeSaver read and write the same cached challenge.
     */
    static StackChallenge stackChallenge;
    private final ApiStackChallengeRepository apiRepository;
    private final Clock clock;

    public static final class Companion {
        private Companion() {
        }
    }

    public MemoryStackChallengeRepository(ApiStackChallengeRepository apiRepository, Clock clock) {
        this.apiRepository = apiRepository;
        this.clock = clock;
    }

    private final DateTime getCurrentDateTime() {
        return clock.getCurrentDateTime();
    }

    private final boolean isInMemory() {
        return stackChallenge != null;
    }

    private final boolean isMemoryChallengeExpired() {
        StackChallenge stackChallenge = MemoryStackChallengeRepository.stackChallenge;
        if (stackChallenge != null) {
            return stackChallenge.isExpired(getCurrentDateTime());
        }
        // An empty cache counts as not expired; find checks isInMemory separately.
        return false;
    }

    private final Maybe<StackChallenge> findInApiAndSaveInMemory() {
        return apiRepository.find().doOnSuccess(ChallengeSaver.INSTANCE);
    }

    private final Maybe<StackChallenge> findInMemory() {
        // The field is read when find runs, not at subscription. Maybe.just rejects null, which
        // find avoids by checking isInMemory first.
        Maybe<StackChallenge> memoryChallenge = Maybe.just(stackChallenge);
        return memoryChallenge;
    }

    public void clear() {
        stackChallenge = null;
    }

    /**
     * Serves memory only when a challenge is cached and isExpired reports false for now. Otherwise
     * it fetches and replaces the cache.
     */
    public Maybe<StackChallenge> find() {
        Maybe<StackChallenge> result;
        // Example: if the cached challenge's isExpired(now) is true, find takes the API path. If
        // the API then completes empty, doOnSuccess never fires and the expired value stays
        // cached.
        if (isInMemory() && !isMemoryChallengeExpired()) {
            result = findInMemory();
        } else {
            result = findInApiAndSaveInMemory();
        }
        return result;
    }
}
