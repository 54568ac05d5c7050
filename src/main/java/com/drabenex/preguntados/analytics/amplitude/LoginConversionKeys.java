/*
 * Supplies the login conversion and password-change navigation keys that AmplitudeEventsRegister
 * registers by default.
 */
package com.drabenex.preguntados.analytics.amplitude;

import com.drabenex.useranalytics.UserInfoKey;

public final class LoginConversionKeys {

    public static final LoginConversionKeys INSTANCE = new LoginConversionKeys();

    private LoginConversionKeys() {
    }

    /**
     * Returns a new six-element array on every call, so a caller changing it cannot affect the
     * next caller.
     */
    public final UserInfoKey[] get() {
        return new UserInfoKey[]{
                PreguntadosUserInfoKey.CONVERSION_SHOW_LANDING,
                PreguntadosUserInfoKey.CONVERSION_CLICK_BUTTON,
                PreguntadosUserInfoKey.CONVERSION_REGISTER_OK,
                PreguntadosUserInfoKey.CONVERSION_REGISTER_FAIL,
                PreguntadosUserInfoKey.CONVERSION_LOGOUT,
                PreguntadosUserInfoKey.NAVIGATION_CHANGE_PASSWORD
        };
    }
}
