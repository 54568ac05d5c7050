/*
 * Builds IsGDPREnabled actions and picks the toggle source each one reads. A flag read from the
 * Firebase-backed service decides the source. When the flag is true, the dashboard action uses the
 * API service and the login action uses the anonymous API service. When it is false, both actions
 * use the Firebase service. The TermsOfUseService is shared by every action the factory builds.
 */
package com.drabenex.preguntados.gdpr.core.factory;

import com.drabenex.gamescommon.gdpr.TermsOfUseService;
import com.drabenex.preguntados.gdpr.core.action.IsGDPREnabled;
import com.drabenex.preguntados.gdpr.core.model.Toggle;
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService;
import com.drabenex.preguntados.toggles.Tags;

import g.f0.d.Intrinsics;

public final class ActionFactory {

    private final GDPRToggleService firebaseToggleService;
    private final GDPRToggleService apiToggleService;
    private final GDPRToggleService anonymousApiToggleService;
    private final TermsOfUseService termsOfUseService;

    public ActionFactory(GDPRToggleService firebaseToggleService, GDPRToggleService apiToggleService, GDPRToggleService anonymousApiToggleService, TermsOfUseService termsOfUseService) {
        Intrinsics.b(firebaseToggleService, "firebaseToggleService");
        Intrinsics.b(apiToggleService, "apiToggleService");
        Intrinsics.b(anonymousApiToggleService, "anonymousApiToggleService");
        Intrinsics.b(termsOfUseService, "termsOfUseService");
        this.firebaseToggleService = firebaseToggleService;
        this.apiToggleService = apiToggleService;
        this.anonymousApiToggleService = anonymousApiToggleService;
        this.termsOfUseService = termsOfUseService;
    }

    /**
     * Looks up the "GDPR by API" toggle in the Firebase service on each call and returns its
     * enabled flag. So each provider call checks the flag again.
     */
    private final boolean isGdprByApiEnabled() {
        return ((Toggle) firebaseToggleService.findToggle(Tags.IS_GDPR_BY_API_ENABLED.getValue())
                .d())
                .getEnabled();
    }

    /**
     * For example, if the flag is true, the dashboard action queries apiToggleService.
     */
    public final IsGDPREnabled provideDashboardIsGDPREnabled() {
        return new IsGDPREnabled(termsOfUseService, isGdprByApiEnabled() ?
                apiToggleService :
                firebaseToggleService);
    }

    /**
     * For example, if the flag is true, the login action queries anonymousApiToggleService. If it
     * is false, it falls back to firebaseToggleService like the dashboard.
     */
    public final IsGDPREnabled provideLoginIsGDPREnabled() {
        return new IsGDPREnabled(termsOfUseService, isGdprByApiEnabled() ?
                anonymousApiToggleService :
                firebaseToggleService);
    }
}
