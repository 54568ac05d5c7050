/*
 * Placeholder animation whose isValid always returns false, so its path must not be used.
 */
package com.drabenex.piggybank.v1.core.domain.animation;

public final class EmptyPiggyBankAnimation extends PiggyBankAnimation {

    public EmptyPiggyBankAnimation() {
        super("");
    }

    @Override public boolean isValid() {
        return false;
    }
}
