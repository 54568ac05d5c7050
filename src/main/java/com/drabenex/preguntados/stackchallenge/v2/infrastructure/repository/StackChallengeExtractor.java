/*
 * Mapper that extracts the stack_challenge field from the status envelope, used as the first map
 * step in ApiStackChallengeRepository.find. A null returned here fails the Maybe under RxJava 2's
 * map.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.repository;

import com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation.FindStackChallengeResponse;
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation.StackChallengeResponse;

import io.reactivex.functions.Function;

final class StackChallengeExtractor implements Function<FindStackChallengeResponse, StackChallengeResponse> {
    public static final StackChallengeExtractor INSTANCE = new StackChallengeExtractor();

    @Override
    public final StackChallengeResponse apply(FindStackChallengeResponse it) {
        return it.getStackChallengeResponse();
    }
}
