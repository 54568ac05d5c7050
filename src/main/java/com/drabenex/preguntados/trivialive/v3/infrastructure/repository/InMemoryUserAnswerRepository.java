/*
 * Stores one UserAnswer in memory and exposes it as a Maybe that emits the stored answer, or
 * completes empty when none is stored. Writes happen only when the Completable from put is
 * subscribed, and a later put replaces the earlier answer.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.answer.UserAnswer;
import com.drabenex.preguntados.trivialive.v3.core.repository.UserAnswerRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Action;

public final class InMemoryUserAnswerRepository implements UserAnswerRepository {
    private UserAnswer userAnswer;

    @Override
    public Maybe<UserAnswer> find() {
        Maybe<UserAnswer> maybe = Maybe.create(new MaybeOnSubscribe<UserAnswer>() {
            @Override
            public final void subscribe(MaybeEmitter<UserAnswer> emitter) {
                if (InMemoryUserAnswerRepository.this.userAnswer != null) {
                    // Re-reads the field into a local; the throw below is reached only if the
                    // field became null between the two reads, and Maybe.create then turns that
                    // exception into an error signal.
                    UserAnswer userAnswer = InMemoryUserAnswerRepository.this.userAnswer;
                    if (userAnswer != null) {
                        emitter.onSuccess(userAnswer);
                        return;
                    } else {
                        throw new NullPointerException();
                    }
                }
                emitter.onComplete();
            }
        });
        return maybe;
    }

    @Override
    public Completable put(final UserAnswer userAnswer) {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryUserAnswerRepository.this.userAnswer = userAnswer;
            }
        });
        return completable;
    }
}
