package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import f.b.j0.n;

import g.f0.d.m;

final class TutorialNotShownMapper implements n {

    public static final TutorialNotShownMapper INSTANCE;

    /**
     * Returns the negation, so true means the tutorial has not been shown yet.
     */
    public final boolean isNotEnabled(Configuration configuration) {
        m.b(configuration, "it");
        return !configuration.isEnabled();
    }

    @Override
    public Object apply(Object o) {
        return isNotEnabled((Configuration) o);
    }

    static {
        TutorialNotShownMapper mapper = new TutorialNotShownMapper();
        INSTANCE = mapper;
    }
}
