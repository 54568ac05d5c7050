/*
 * Handles logout and personal-data-usage events for the settings view. The view is held through a
 * WeakReference so the presenter does not keep it alive, while the other collaborators come in
 * through the constructor. On logout it tracks the event, performs logout and sends the view to
 * login. The personal-data-usage entry is shown only when shouldShowPersonalDataUsage allows it,
 * and clicking it resets consent.
 */
package com.drabenex.preguntados.ui.settings;

import com.drabenex.ads.UserDetails;
import com.drabenex.preguntados.ui.settings.core.ResetConsent;
import com.drabenex.preguntados.ui.settings.core.service.ToggleService;

import java.lang.ref.WeakReference;

public class SettingsPresenter implements SettingsContract.Presenter {

    private final WeakReference<SettingsContract.View> view;
    private final Logout logout;
    private final AnalyticsService analyticsService;
    private final ResetConsent resetConsent;
    private final ToggleService togglesSerivce;
    private final UserDetails userDetails;
    private final boolean isProVersion;

    public SettingsPresenter(SettingsContract.View view,
                             Logout logout,
                             AnalyticsService analyticsService,
                             ResetConsent resetConsent,
                             ToggleService togglesService,
                             UserDetails userDetails,
                             boolean isProVersion) {
        this.view = new WeakReference<>(view);
        this.logout = logout;
        this.analyticsService = analyticsService;
        this.resetConsent = resetConsent;
        this.togglesSerivce = togglesService;
        this.userDetails = userDetails;
        this.isProVersion = isProVersion;
    }

    @Override
    public void onLogoutClicked() {
        analyticsService.trackLogout();
        // Tracking comes before logout and navigation comes after it.
        logout.execute();
        view.get().goToLogin();
    }

    @Override
    public void onPersonalDataUsageClicked() {
        resetConsent.invoke();
    }

    @Override
    public void onPersonalDataUsageRender() {
        if (shouldShowPersonalDataUsage()) {
            view.get().showPersonalDataUsageAccess();
        }
    }

    /**
     * All four conditions must hold: a non-pro, unrestricted user with both consent toggles on
     * gets true, and any single failing condition hides the entry.
     */
    public final boolean shouldShowPersonalDataUsage() {
        return !isProVersion &&
                !userDetails.getIsRestricted() &&
                togglesSerivce.isEnabled("is_cmp_consent_enabled") &&
                togglesSerivce.isEnabled("is_cmp_reset_consent_enabled");
    }

}
