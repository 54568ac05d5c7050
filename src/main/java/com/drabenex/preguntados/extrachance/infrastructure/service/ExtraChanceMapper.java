/*
 * Adapts toExtraChanceOrThrow to an RxJava Function so RetrofitExtraChanceService can map each
 * response. An invalid response makes apply throw NonValidExtraChanceException, which map turns
 * into an error.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.functions.Function;

final class ExtraChanceMapper<T, R> implements Function<ExtraChanceResponse, ExtraChance> {
    public static final ExtraChanceMapper INSTANCE = new ExtraChanceMapper();

    @Override
    public final ExtraChance apply(ExtraChanceResponse it) {
        return RetrofitExtraChanceServiceKt.toExtraChanceOrThrow(it);
    }
}
