/*
 * Callbacks through which navigation events, such as login, support and privacy choices, are
 * passed to an implementer.
 */
package com.drabenex.gamescommon.login.ui;

public interface INavigationCallbacks {

    void onLoginWithMail();

    void onSuccessfulLogin();

    void onDebug();

    void onAskSupport();

    void onAskLink();

    void onAgreePrivacyClicked();
}
