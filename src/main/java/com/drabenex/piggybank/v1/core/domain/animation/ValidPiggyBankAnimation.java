package com.drabenex.piggybank.v1.core.domain.animation;

import g.g0.d.m;

public final class ValidPiggyBankAnimation extends PiggyBankAnimation {

    public ValidPiggyBankAnimation(String path) {
        m.b(path, "path");
        super(path);
    }

    /**
     * Every instance reports valid, whatever path it holds.
     */
    @Override public boolean isValid() {
        return true;
    }
}
