/*
 * Turns a Configuration into the negation of its enabled flag as an RxJava Function, so it can be
 * passed straight to map; every caller shares one INSTANCE.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps a configuration to whether it is not enabled.
final class NotEnabledMapper<T, R> implements Function<T, R> {
    public static final NotEnabledMapper INSTANCE = new NotEnabledMapper();

    public final boolean isNotEnabled(Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(configuration, "it");
        return !configuration.isEnabled();
    }

    @Override public Object apply(Object value) {
        // The cast throws for any input that is not a Configuration, and isNotEnabled rejects
        // null.
        return isNotEnabled((Configuration) value);
    }
}
