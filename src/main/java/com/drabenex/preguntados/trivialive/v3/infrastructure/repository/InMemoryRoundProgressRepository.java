/*
 * Keeps the latest RoundProgress in a single field; put overwrites it only when the returned
 * Completable is subscribed, and findCurrent reports the value as a Maybe. A missing progress is
 * not an error: the Maybe simply completes without a value.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress;
import com.drabenex.preguntados.trivialive.v3.core.repository.RoundProgressRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Action;

public final class InMemoryRoundProgressRepository implements RoundProgressRepository {
    private RoundProgress roundProgress;

    @Override
    public Maybe<RoundProgress> findCurrent() {
        Maybe<RoundProgress> maybe = Maybe.create(new MaybeOnSubscribe<RoundProgress>() {
            @Override
            public final void subscribe(MaybeEmitter<RoundProgress> emitter) {
                // Reads the field once into a local so that the null check and the emitted value
                // refer to the same object even if put runs in between.
                RoundProgress roundProgress = InMemoryRoundProgressRepository.this.roundProgress;
                if (roundProgress != null) {
                    emitter.onSuccess(roundProgress);
                } else {
                    // Completing without a value is how an empty repository is reported, and a put
                    // with null also leads here.
                    emitter.onComplete();
                }
            }
        });
        return maybe;
    }

    @Override
    public Completable put(final RoundProgress roundProgress) {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryRoundProgressRepository.this.roundProgress = roundProgress;
            }
        });
        return completable;
    }
}
