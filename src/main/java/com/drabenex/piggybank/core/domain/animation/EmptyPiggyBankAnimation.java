/*
 * A PiggyBankAnimation with an empty path whose isValid always reports false.
 */
package com.drabenex.piggybank.core.domain.animation;

public final class EmptyPiggyBankAnimation extends PiggyBankAnimation {

    public EmptyPiggyBankAnimation() {
        super("");
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
