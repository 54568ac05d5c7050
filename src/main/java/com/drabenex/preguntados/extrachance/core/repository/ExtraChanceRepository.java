/*
 * Reactive storage contract for one ExtraChance: reading may complete empty, writing signals
 * completion, and clean runs synchronously.
 */
package com.drabenex.preguntados.extrachance.core.repository;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ExtraChanceRepository {

    Maybe<ExtraChance> get();

    Completable put(ExtraChance extraChance);

    void clean();

}
