/*
 * Animation built from a given path; isValid always returns true, so callers may use getPath.
 */
package com.drabenex.piggybank.v1.core.domain.animation;

import kotlin.jvm.internal.Intrinsics;

public final class ValidPiggyBankAnimation extends PiggyBankAnimation {

    public ValidPiggyBankAnimation(String path) {
        super(path);
        Intrinsics.checkParameterIsNotNull(path, "path");
    }

    @Override public boolean isValid() {
        return true;
    }
}
