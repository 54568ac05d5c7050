/*
 * Maps a Configuration to its enabled flag as an RxJava Function. The static initializer builds
 * one shared, stateless instance.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class BillingEnabledMapper implements Function {

    public static final BillingEnabledMapper INSTANCE;

    public final boolean isEnabled(Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(configuration, "it");
        return configuration.isEnabled();
    }

    @Override
    public Object apply(Object o) {
        // A non-Configuration input fails the cast, and a null one is rejected by the parameter
        // check in isEnabled.
        return isEnabled((Configuration) o);
    }

    static {
        BillingEnabledMapper mapper = new BillingEnabledMapper();
        INSTANCE = mapper;
    }
}
