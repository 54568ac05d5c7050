/*
 * Sends a custom user info analytics event under the Facebook interests toggle check key,
 * recording whether the toggle was on; the Context given at construction is reused for every call.
 */
package com.drabenex.tools.social.facebook;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

public class UserLikesPermissionToggleStatusTracker {

    private static final String PERMISSION_SHOWED_ATTRIBUTE = "permission_showed";
    private static final String IS_TOGGLE_ENABLED_ATTRIBUTE = "is_toggle_enabled";

    private final Context context;

    public UserLikesPermissionToggleStatusTracker(Context context) {
        this.context = context;
    }

    public void trackEvent(Boolean isToggleEnabled) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        // The same flag is recorded twice, as a string here and as a boolean below; a null
        // argument throws when toString is called.
        attributes.add(IS_TOGGLE_ENABLED_ATTRIBUTE, isToggleEnabled.toString());
        attributes.add(PERMISSION_SHOWED_ATTRIBUTE, isToggleEnabled.booleanValue());

        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.FACEBOOK_INTERESTS_TOGGLE_CHECK, attributes);
    }

}
