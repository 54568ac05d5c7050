/*
 * Consumer that writes each emitted challenge into MemoryStackChallengeRepository's static cache.
 * It is attached with doOnSuccess, so the cache updates as values pass through.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.repository;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.functions.Consumer;

final class ChallengeSaver implements Consumer<StackChallenge> {
    public static final ChallengeSaver INSTANCE = new ChallengeSaver();

    ChallengeSaver() {
    }

    @Override
    public final void accept(StackChallenge it) {
        MemoryStackChallengeRepository.stackChallenge = it;
    }
}
