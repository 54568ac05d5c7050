/*
 * Carries a login error code from the server along with its message and the HTTP status code. It
 * also maps some of those codes to string resources the user can see. The static table is filled
 * once, when the class loads. getErrorMessage looks the code up in that table, and
 * getDefaultErrorMessage gives the fallback resource.
 */
package com.drabenex.gamescommon.login.datasource.errorhandler;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.errormapper.IErrorException;

public class LoginException extends RuntimeException implements IErrorException, ResponseException {

    public static final int ERROR_EMAIL_ALREADY_LINK = 609;
    public static final int ERROR_EMAIL_ALREADY_MERGED = 2014;
    public static final int ERROR_EMAIL_CAN_BE_MERGED = 2013;
    public static final int ERROR_EMAIL_MISSTYPED = 202;
    public static final int ERROR_EMAIL_NO_LINK = 608;
    public static final int ERROR_FORGOT_PASSWORD = 605;
    public static final int ERROR_HAS_PASSWORD = 602;
    public static final int ERROR_NO_PASSWORD = 603;
    public static final int ERROR_NO_EMAIL = 303;
    public static final int ERROR_NON_EXISTENT_USER = 301;
    public static final int ERROR_RECOVER_RECENT = 610;
    public static final int ERROR_USERNAME_ALREADY_IN_USE = 212;
    public static final int ERROR_WRONG_ACCESS_TOKEN = 607;
    public static final int ERROR_WRONG_PASSWORD = 604;
    public static final int FORCE_UPDATE_REQUIRED = 614;

    /**
     * Maps error codes to string resource ids. Only five codes have entries, and looking up any
     * other code returns 0, which is the SparseIntArray default.
     */
    private static final SparseIntArray defaultMessages = new SparseIntArray();
    /**
     * Application error code such as 604. It is separate from the HTTP status kept in statusCode.
     */
    private final int code;
    private final String message;
    private final int statusCode;

    static {
        defaultMessages.put(ERROR_EMAIL_MISSTYPED, R.string.email_typo_desc);
        defaultMessages.put(ERROR_NO_EMAIL, R.string.email_not_registered);
        defaultMessages.put(ERROR_WRONG_PASSWORD, R.string.password_incorrect);
        defaultMessages.put(ERROR_WRONG_ACCESS_TOKEN, R.string.facebook_credentials_invalid);
        defaultMessages.put(ERROR_RECOVER_RECENT, R.string.password_reseted_recently);
    }

    public LoginException(@NonNull final int code, @Nullable final String message, int statusCode) {
        this.code = code;
        this.message = message;
        this.statusCode = statusCode;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getDefaultErrorMessage() {
        return R.string.unknown_error;
    }

    /**
     * Returns the mapped resource: 604 gives password_incorrect. An unmapped code such as 301
     * gives 0, so for those codes callers need getDefaultErrorMessage instead.
     */
    @Override
    public final int getErrorMessage() {
        return defaultMessages.get(getCode());
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getResponseStatusCode() {
        return statusCode;
    }
}
