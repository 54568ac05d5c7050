/*
 * Fetches the user's current stack challenge from the server and converts it into the domain
 * model. find first unwraps the envelope with StackChallengeExtractor. It then passes the inner
 * response, together with the clock, to parseFrom. This class holds no state, so clear has nothing
 * to reset; MemoryStackChallengeRepository adds caching on top of it.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.repository;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.StackChallengeClient;
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation.StackChallengeResponse;
import com.drabenex.preguntados.utils.time.clock.Clock;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class ApiStackChallengeRepository implements StackChallengeRepository {
    private final long userId;
    private final StackChallengeClient stackChallengeClient;
    private final Clock clock;

    public ApiStackChallengeRepository(long userId, StackChallengeClient stackChallengeClient, Clock clock) {
        this.userId = userId;
        this.stackChallengeClient = stackChallengeClient;
        this.clock = clock;
    }

    private final StackChallenge parseResponse(StackChallengeResponse stackChallengeResponse) {
        return StackChallengeResponseParserKt.parseFrom(this.clock, stackChallengeResponse);
    }

    public void clear() {
    }

    public Maybe<StackChallenge> find() {
        // No request is sent until the returned Maybe is subscribed, and each subscription issues
        // a new GET. If the envelope holds a null challenge, the first map fails the Maybe,
        // because RxJava 2 rejects null mapper results.
        Maybe<StackChallenge> challenges = this.stackChallengeClient.getStackChallenge(this.userId).map(StackChallengeExtractor.INSTANCE).map(new Function<StackChallengeResponse, StackChallenge>() {
            @Override
            public final StackChallenge apply(StackChallengeResponse it) {
                return parseResponse(it);
            }
        });
        return challenges;
    }
}
