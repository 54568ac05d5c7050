/*
 * Error-mapping function for onErrorResumeNext. Whatever throwable arrives, it returns a failed
 * Single carrying a new PurchaseCardException, and the incoming throwable is not passed on to it.
 */
package com.drabenex.preguntados.pet.customization.core.error;

import com.drabenex.preguntados.pet.customization.core.domain.Item;
import com.drabenex.preguntados.pet.customization.core.exception.PurchaseCardException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

final class PurchaseCardExceptionMapper<T, R> implements Function<Throwable, SingleSource<? extends Item>> {
    /**
     * Shared instance; apply keeps no state between calls.
     */
    public static final PurchaseCardExceptionMapper INSTANCE = new PurchaseCardExceptionMapper();

    PurchaseCardExceptionMapper() {
    }

    @Override
    public final Single<Item> apply(Throwable it) {
        return Single.error(new PurchaseCardException());
    }
}
