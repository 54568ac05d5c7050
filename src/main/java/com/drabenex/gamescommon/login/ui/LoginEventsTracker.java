/*
 * Builds analytics events for login, social login and relogin, and sends them through
 * UserInfoAnalytics with the stored context. Each method creates a fresh UserInfoAttributes, adds
 * a source attribute, then adds an optional error code, status code, message or result, and tracks
 * one custom event. The login methods flush right after tracking, while socialLogin and the
 * relogin methods only track. The two annotation types hold the allowed source strings.
 */
package com.drabenex.gamescommon.login.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.login.analytics.ReloginTracker;
import com.drabenex.gamescommon.login.analytics.SocialLoginTracker;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.tools.social.facebook.FacebookException;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

public class LoginEventsTracker implements SocialLoginTracker, ReloginTracker {

    public static final String LOGIN_EMAIL_DOMAIN = "domain";
    public static final String LOGIN_ERROR_CODE_PARAMETER_KEY = "error_code";
    public static final String LOGIN_ERROR_MESSAGE_PARAMETER_KEY = "error_message";
    public static final String LOGIN_RESULT_PARAMETER_KEY = "result";
    public static final String LOGIN_SOURCE_PARAMETER_KEY = "source";

    public static final String RELOGIN_SUCCESS_PARAMETER_KEY = "success";
    public static final String RELOGIN_INSTALLATION_ID_PARAMETER_KEY = "installation_id";
    public static final String RELOGIN_STATUS_CODE_PARAMETER_KEY = "status_code";
    private final Context context;

    /**
     * Allowed values for the source attribute of login events.
     */
    public @interface LoginSource {
        String GUEST = "guest";
        String FACEBOOK = "facebook";
        String GOOGLE = "google";
        String EMAIL = "email";
        String EMAIL_PASSWORD = "email_password";
        String CREATE_ACCOUNT = "create_account";
        String RESET_PASSWORD = "reset_password";
    }

    /**
     * Allowed values for the source attribute of relogin events.
     */
    public @interface ReloginSource {
        String FLUTTER = "flutter";
        String NATIVE = "native";
    }

    public LoginEventsTracker(Context context) {
        this.context = context;
    }

    public final UserInfoAttributes createSourceAttributes(@LoginSource String source) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);
        return attributes;
    }

    /**
     * Pulls the numeric code from a LoginException or a FacebookException. Any other throwable,
     * including null, gives -1.
     */
    public final int getErrorCode(Throwable throwable) {
        if (throwable instanceof LoginException) {
            return ((LoginException) throwable).getCode();
        } else if (throwable instanceof FacebookException) {
            return ((FacebookException) throwable).getCode();
        }

        return -1;
    }

    public void loginEnterEmail(String input) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        try {
            String[] parts = input.split("@");
            if (parts.length > 1) {
                attributes.add(LOGIN_EMAIL_DOMAIN, parts[1]);
            }
        } catch (Throwable e) {
        }
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.LOGIN_ENTER_EMAIL, attributes);
        UserInfoAnalytics.flush(context);
    }

    /**
     * The error code attribute is added only when errorCode is non-null. The event is tracked as a
     * failed registration conversion.
     */
    public void loginFail(@LoginSource String source, Integer errorCode) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);
        if (errorCode != null) {
            attributes.add(LOGIN_ERROR_CODE_PARAMETER_KEY, errorCode.intValue());
        }
        UserInfoAnalytics.trackCustomEvent(context, CommonUserInfoKeys.CONVERSION_REGISTER_FAIL, attributes);
        UserInfoAnalytics.flush(context);
    }

    public void loginRequest(@LoginSource String source) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.TEC_LOGIN_REQUEST, attributes);
        UserInfoAnalytics.flush(context);
    }

    /**
     * Needs a non-null throwable, because its message is read directly. The code comes from
     * getErrorCode, so unrecognised exceptions are logged with -1.
     */
    public void loginResponse(@LoginSource String source, Throwable throwable) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);
        attributes.add(LOGIN_ERROR_CODE_PARAMETER_KEY, getErrorCode(throwable));
        attributes.add(LOGIN_ERROR_MESSAGE_PARAMETER_KEY, throwable.getMessage());
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.TEC_LOGIN_RESPONSE, attributes);
        UserInfoAnalytics.flush(context);
    }

    public void loginSuccess(@LoginSource String source) {
        UserInfoAnalytics.trackCustomEvent(context, CommonUserInfoKeys.CONVERSION_REGISTER_OK, createSourceAttributes(source));
        UserInfoAnalytics.flush(context);
    }

    @Override
    public void socialLogin(@NonNull @LoginSource String source, boolean success, @Nullable String errorMessage) {
        final UserInfoAttributes attributes = new UserInfoAttributes();

        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);
        attributes.add(LOGIN_RESULT_PARAMETER_KEY, success ? "success" : "error");

        if (errorMessage != null) {
            attributes.add(LOGIN_ERROR_MESSAGE_PARAMETER_KEY, errorMessage);

        }
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.TEC_SOCIAL_LOGIN, attributes);
    }

    @Override
    public void reloginErrorResponse(@NonNull String installationId, @NonNull @ReloginSource String source, @Nullable Integer errorCode, @Nullable Integer statusCode, @Nullable String errorMessage) {
        final UserInfoAttributes attributes = new UserInfoAttributes();

        attributes.add(RELOGIN_INSTALLATION_ID_PARAMETER_KEY, installationId);
        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);
        attributes.add(RELOGIN_SUCCESS_PARAMETER_KEY, false);

        if (errorCode != null) {
            attributes.add(LOGIN_ERROR_CODE_PARAMETER_KEY, errorCode.intValue());

        }

        if (statusCode != null) {
            attributes.add(RELOGIN_STATUS_CODE_PARAMETER_KEY, statusCode.intValue());
        }

        if (errorMessage != null) {
            attributes.add(LOGIN_ERROR_MESSAGE_PARAMETER_KEY, errorMessage);
        }

        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.TEC_RELOGIN_RESPONSE, attributes);
    }

    @Override
    public void reloginRequest(@NonNull String installationId, @NonNull @ReloginSource String source, @Nullable String url) {
        final UserInfoAttributes attributes = new UserInfoAttributes();

        attributes.add(RELOGIN_INSTALLATION_ID_PARAMETER_KEY, installationId);
        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);

        if (url != null) {
            // The url is sent under the literal key url and is left out when null.
            attributes.add("url", url);
        }

        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.TEC_RELOGIN_REQUEST, attributes);
    }

    @Override
    public void reloginSuccessResponse(@NonNull String installationId, @NonNull @ReloginSource String source) {
        final UserInfoAttributes attributes = new UserInfoAttributes();

        attributes.add(RELOGIN_INSTALLATION_ID_PARAMETER_KEY, installationId);
        attributes.add(LOGIN_SOURCE_PARAMETER_KEY, source);
        // Marks success as true on the same response event that the error path uses.
        attributes.add(RELOGIN_SUCCESS_PARAMETER_KEY, true);

        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.TEC_RELOGIN_RESPONSE, attributes);
    }
}
