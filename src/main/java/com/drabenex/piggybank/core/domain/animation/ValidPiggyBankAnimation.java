/*
 * A PiggyBankAnimation wrapping the given path, whose isValid always reports true whatever that
 * path is.
 */
package com.drabenex.piggybank.core.domain.animation;

public final class ValidPiggyBankAnimation extends PiggyBankAnimation {

    public ValidPiggyBankAnimation(String path) {
        super(path);
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
