/*
 * Implements ExtraChanceService so that no extra chance is ever offered. get rejects null
 * arguments and otherwise returns an empty Maybe, so a subscriber gets only onComplete and never a
 * value.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.extrachance;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceService;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsExtraChanceService implements ExtraChanceService {

    @Override
    public Maybe<ExtraChance> get(String gameId, String category) {
        Intrinsics.checkParameterIsNotNull(gameId, "gameId");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Maybe<ExtraChance> empty = Maybe.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Maybe.empty()");
        return empty;
    }
}
