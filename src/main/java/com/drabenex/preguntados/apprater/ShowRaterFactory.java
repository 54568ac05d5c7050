/*
 * Builds ShowRater actions by passing a rate service, a rater dialog presenter, analytics and a
 * source string straight to its constructor.
 */
package com.drabenex.preguntados.apprater;

import com.drabenex.preguntados.apprater.actions.ShowRater;
import com.drabenex.preguntados.apprater.domain.analytics.AppRaterAnalytics;
import com.drabenex.preguntados.apprater.domain.service.RateService;
import com.drabenex.preguntados.apprater.presentation.dialog.ApplicationRaterDialog;

public final class ShowRaterFactory {

    /**
     * Each call makes a fresh ShowRater and keeps no reference to it, so separate callers never
     * share one instance.
     */
    public final ShowRater create$app_rater_release(RateService rateService, ApplicationRaterDialog presenter, AppRaterAnalytics analytics, String source) {
        return new ShowRater(rateService, presenter, analytics, source);
    }
}
