/*
 * Implements AnalyticsTracker by passing each call straight to the static UserInfoAnalytics
 * methods with a context fixed at construction. Callers can then depend on the interface instead
 * of the static API.
 */
package com.drabenex.preguntados.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public class UserInfoAnalyticsAdapter implements AnalyticsTracker {

    /**
     * Supplied once and reused for every event.
     */
    private final Context context;

    public UserInfoAnalyticsAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void trackCustomEvent(UserInfoKey key) {
        UserInfoAnalytics.trackCustomEvent(context, key);
    }

    @Override
    public void trackCustomEvent(UserInfoKey key, UserInfoAttributes attributes) {
        UserInfoAnalytics.trackCustomEvent(context, key, attributes);
    }
}
