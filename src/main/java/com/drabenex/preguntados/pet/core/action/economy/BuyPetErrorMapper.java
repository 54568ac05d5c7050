/*
 * Replaces any error with a failed Single that carries a new BuyPetException, dropping the
 * original throwable and its message; the pet purchase flow uses the shared instance.
 */
package com.drabenex.preguntados.pet.core.action.economy;

import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.error.BuyPetException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class BuyPetErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends Status>> {
    public static final BuyPetErrorMapper INSTANCE = new BuyPetErrorMapper();

    BuyPetErrorMapper() {

    }

    @Override
    public final Single<Status> apply( Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Single.error(new BuyPetException());
    }
}
