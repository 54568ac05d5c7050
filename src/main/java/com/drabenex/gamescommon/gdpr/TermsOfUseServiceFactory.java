/*
 * Builds a TermsOfUseService that is paired with a DefaultTermsOfUseTracker, both using the same
 * Context. Each call creates new instances.
 */
package com.drabenex.gamescommon.gdpr;

import android.content.Context;

public class TermsOfUseServiceFactory {

    public static TermsOfUseService instance(Context context) {
        TermsOfUseTracker termsOfUseTracker = new DefaultTermsOfUseTracker(context);
        return new TermsOfUseService(context, termsOfUseTracker);
    }
}
