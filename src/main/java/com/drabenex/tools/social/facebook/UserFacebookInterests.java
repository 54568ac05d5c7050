/*
 * Returns the user info keys to sample: a one-element array holding the Facebook interests toggle
 * check key, exposed under the general UserInfoKey type.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoKey;

public class UserFacebookInterests {

    public static UserInfoKey[] getSampledInfoKeys() {
        return new PreguntadosUserInfoKey[]{
                PreguntadosUserInfoKey.FACEBOOK_INTERESTS_TOGGLE_CHECK,
        };
    }
}
