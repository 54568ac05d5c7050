/*
 * Records how a user registered as a user attribute in UserInfoAnalytics.
 */
package com.drabenex.gamescommon.login.ui;

import android.content.Context;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class UserPropertiesTracker {

    public static final String REGISTRATION_SOURCE_PARAMETER_KEY = "register_type";

    private Context context;

    public @interface RegistrationSource {
        String GUEST = "guest";
        String FACEBOOK = "facebook";
        String GOOGLE = "google";
        String EMAIL = "email";
    }

    public UserPropertiesTracker(Context context) {
        this.context = context;
    }

    /**
     * Sends the source as a custom user attribute under the register_type key, without flushing.
     */
    public void registerSuccess(@RegistrationSource String registrationSource) {
        UserInfoAnalytics.trackCustomUserAttribute(context, new CommonUserInfoKeys(REGISTRATION_SOURCE_PARAMETER_KEY), registrationSource);
    }

}
