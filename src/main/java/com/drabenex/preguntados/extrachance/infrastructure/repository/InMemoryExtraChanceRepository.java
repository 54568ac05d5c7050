/*
 * Keeps at most one extra chance in memory and exposes it through RxJava types. Reads and writes
 * take effect only when the returned Maybe or Completable is subscribed, not when get or put is
 * called. Both work on the same field, so a get subscribed after a put's Completable has completed
 * sees the stored value. clean, by contrast, clears the field at once.
 */
package com.drabenex.preguntados.extrachance.infrastructure.repository;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Action;

public final class InMemoryExtraChanceRepository implements ExtraChanceRepository {

    private ExtraChance extraChance;

    @Override
    public void clean() {
        extraChance = null;
    }

    @Override
    public Maybe<ExtraChance> get() {
        Maybe<ExtraChance> maybe = Maybe.create(
            new MaybeOnSubscribe<ExtraChance>() {
                                @Override
                                public final void subscribe(MaybeEmitter<ExtraChance> emitter) {
                                    // The field is read at subscription time; a null field
                                    // completes the Maybe empty instead of emitting.
                                    ExtraChance chance = extraChance;
                                    if (chance != null) {
                                        emitter.onSuccess(chance);
                                    } else {
                                        emitter.onComplete();
                                    }
                                }
                            }
        );
        return maybe;
    }

    @Override
    public Completable put(final ExtraChance extraChance) {
        Completable completable = Completable.fromAction(
            new Action() {
                                   @Override
                                   public final void run() {
                                       // Qualified with the outer class because the parameter
                                       // shadows the field.
                                       InMemoryExtraChanceRepository.this.extraChance = extraChance;
                                   }
                               }
        );
        return completable;
    }
}
