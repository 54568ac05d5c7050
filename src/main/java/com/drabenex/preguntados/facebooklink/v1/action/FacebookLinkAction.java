/*
 * Links the player's account through a LinkService and, once the link completes, records a success
 * event with AnalyticsService tagged with the caller's placement and the fixed platform
 * "facebook". Both services are injected once and kept for the object's life.
 */
package com.drabenex.preguntados.facebooklink.v1.action;

import com.drabenex.preguntados.facebooklink.v1.service.AnalyticsService;
import com.drabenex.preguntados.facebooklink.v1.service.LinkService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLinkAction {

    private final LinkService linkService;
    private final AnalyticsService analyticsService;

    public FacebookLinkAction(LinkService linkService, AnalyticsService analyticsService) {
        Intrinsics.checkParameterIsNotNull(linkService, "linkService");
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        this.linkService = linkService;
        this.analyticsService = analyticsService;
    }

    public final Completable execute(final String placement) {
        Intrinsics.checkParameterIsNotNull(placement, "placement");
        // doOnComplete fires only on successful completion, so a failed link passes its error
        // through with no analytics event; the callback runs again on each completed subscription.
        Completable doLink = linkService.doSocialLink().doOnComplete(new Action() {
            @Override
            public final void run() {
                FacebookLinkAction.this.analyticsService.trackLinkSuccess(placement, "facebook");
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(doLink, "linkService.doSocialLink\u2026(placement, \"facebook\") }");
        return doLink;
    }
}
