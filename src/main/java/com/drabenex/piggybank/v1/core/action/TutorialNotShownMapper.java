/*
 * Maps a Configuration to the negation of its enabled flag, so true means disabled. The static
 * initializer builds one shared instance.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class TutorialNotShownMapper implements Function {

    public static final TutorialNotShownMapper INSTANCE;

    public final boolean isNotEnabled(Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(configuration, "it");
        return !configuration.isEnabled();
    }

    @Override
    public Object apply(Object o) {
        // A non-Configuration input fails the cast, and a null one is rejected by the parameter
        // check in isNotEnabled.
        return isNotEnabled((Configuration) o);
    }

    static {
        TutorialNotShownMapper mapper = new TutorialNotShownMapper();
        INSTANCE = mapper;
    }
}
