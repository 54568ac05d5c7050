/*
 * Stateless mapper, shared through INSTANCE, from a Configuration to the should-show flag. For
 * example, isEnabled true gives false, and apply boxes the result for RxJava.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class TutorialShownMapper<T, R> implements Function<T, R> {

    public static final TutorialShownMapper INSTANCE = new TutorialShownMapper();

    public final boolean mapToShouldShow(final Configuration it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return !it.isEnabled();
    }

    @Override
    public Object apply(final Object t) {
        return this.mapToShouldShow((Configuration) t);
    }
}
