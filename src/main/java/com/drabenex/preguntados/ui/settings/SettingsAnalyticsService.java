/*
 * Reports a logout as the CONVERSION_LOGOUT custom event through UserInfoAnalytics, using the
 * context given at construction.
 */
package com.drabenex.preguntados.ui.settings;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoAnalytics;

public final class SettingsAnalyticsService implements AnalyticsService {

    private final Context context;

    public SettingsAnalyticsService(Context context) {
        this.context = context;
    }

    @Override
    public void trackLogout() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONVERSION_LOGOUT);
    }
}
