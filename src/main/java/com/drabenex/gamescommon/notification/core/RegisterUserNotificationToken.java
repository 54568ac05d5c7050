/*
 * Forwards a token to the login data source's registerDeviceNotificationToken and returns that
 * Completable unchanged, so completion and errors come entirely from the data source.
 */
package com.drabenex.gamescommon.notification.core;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;

import io.reactivex.rxjava3.core.Completable;

public class RegisterUserNotificationToken {

    private LoginDataSource loginDataSource;

    public RegisterUserNotificationToken(LoginDataSource loginDataSource) {
        this.loginDataSource = loginDataSource;
    }

    public Completable execute(String token) {
        return loginDataSource.registerDeviceNotificationToken(token);
    }
}
