/*
 * Callbacks the presenter uses to log install state and navigate.
 */
package com.drabenex.preguntados.splash.presentation;

public interface SplashView {
    void logFirstInstall();

    void logNotFirstInstall();

    void navigateToLoading();

    void navigateToLogin();
}
