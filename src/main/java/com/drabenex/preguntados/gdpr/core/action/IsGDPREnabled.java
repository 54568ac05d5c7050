/*
 * Decides whether the GDPR terms popup should be shown, as a Single<Boolean>. If the user has
 * already accepted the terms, the answer is false and no toggle is looked up. Otherwise the answer
 * comes from the popup toggle in whichever GDPRToggleService was injected. Any error during that
 * lookup becomes false.
 */
package com.drabenex.preguntados.gdpr.core.action;

import com.drabenex.gamescommon.gdpr.TermsOfUseService;
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService;
import com.drabenex.preguntados.toggles.Tags;

import f.b.Single;
import f.b.j0.Function;

import g.f0.d.Intrinsics;

public final class IsGDPREnabled {

    private final TermsOfUseService termsOfUseService;
    private final GDPRToggleService toggleService;

    public IsGDPREnabled(TermsOfUseService termsOfUseService, GDPRToggleService toggleService) {
        Intrinsics.b(termsOfUseService, "termsOfUseService");
        Intrinsics.b(toggleService, "toggleService");
        this.termsOfUseService = termsOfUseService;
        this.toggleService = toggleService;
    }

    /**
     * Looks up the popup toggle by its tag and maps it to its enabled flag through
     * ToggleEnabledMapper. The anonymous Function turns any Throwable into the default from
     * isDisabledByDefault, so the result is false rather than an error.
     */
    private final Single<Boolean> isGdprPopupEnabled() {
        Single<Boolean> result = toggleService.findToggle(Tags.IS_GDPR_POPUP_ENABLED.getValue())
                .e(ToggleEnabledMapper.INSTANCE)
                .g(new Function() {
                    public final boolean onError(Throwable it) {
                        Intrinsics.b(it, "it");
                        return IsGDPREnabled.this.isDisabledByDefault();
                    }

                    @Override
                    public Object apply(Object o) {
                        return onError((Throwable) o);
                    }
                });
        Intrinsics.a(result, "toggleService.findToggle\u2026rrorReturn { disabled() }");
        return result;
    }

    /**
     * The fallback for a failed toggle lookup: the popup counts as disabled.
     */
    private final boolean isDisabledByDefault() {
        return false;
    }

    /**
     * Reads the acceptance state once, when invoke runs, not when the Single is used. For example,
     * if the terms are accepted, TermsAcceptedInverter holds true and yields false. If they are
     * not accepted, the toggle's flag decides, and an error gives false.
     */
    public final Single<Boolean> invoke() {
        boolean hasAcceptedTerms = termsOfUseService.hasAcceptedTerms();
        if (!hasAcceptedTerms) {
            return isGdprPopupEnabled();
        }
        Single<Boolean> result = Single.c(new TermsAcceptedInverter(hasAcceptedTerms));
        Intrinsics.a(result, "Single.fromCallable { !userHasAcceptedTerms }");
        return result;
    }
}
