/*
 * A Callable that returns the negation of the acceptance flag it captured at construction.
 */
package com.drabenex.preguntados.gdpr.core.action;

import java.util.concurrent.Callable;

final class TermsAcceptedInverter implements Callable {
    final boolean userHasAcceptedTerms;

    @Override
    public Object call() {
        return invertAccepted();
    }

    /**
     * The result is boxed to a Boolean when it is returned through call.
     */
    public final boolean invertAccepted() {
        return !userHasAcceptedTerms;
    }

    TermsAcceptedInverter(boolean userHasAcceptedTerms) {
        this.userHasAcceptedTerms = userHasAcceptedTerms;
    }
}
