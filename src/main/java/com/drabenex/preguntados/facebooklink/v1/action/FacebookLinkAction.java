package com.drabenex.preguntados.facebooklink.v1.action;

import com.drabenex.preguntados.facebooklink.v1.service.AnalyticsService;
import com.drabenex.preguntados.facebooklink.v1.service.LinkService;

import k.a.b;
import k.a.l0.a;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a link request with analytics: a link made through LinkService is reported under the
 * network label "facebook" for the caller's placement.
 */
public final class FacebookLinkAction {

    private final LinkService linkService;
    private final AnalyticsService analyticsService;

    public FacebookLinkAction(LinkService linkService, AnalyticsService analyticsService) {
        Intrinsics.c(linkService, "linkService");
        Intrinsics.c(analyticsService, "analyticsService");
        this.linkService = linkService;
        this.analyticsService = analyticsService;
    }

    /**
     * The placement is passed through unchanged as the analytics placement, so callers choose the
     * label that identifies where the link was started.
     */
    public final b execute(final String placement) {
        Intrinsics.c(placement, "placement");
        // The success report is attached to the value doSocialLink returns, and that value is what
        // execute hands back.
        b doLink = linkService.doSocialLink().r(new a() {
            @Override
            public final void run() {
                FacebookLinkAction.this.analyticsService.trackLinkSuccess(placement, "facebook");
            }
        });
        Intrinsics.b(doLink, "linkService.doSocialLink\u2026(placement, \"facebook\") }");
        return doLink;
    }
}
