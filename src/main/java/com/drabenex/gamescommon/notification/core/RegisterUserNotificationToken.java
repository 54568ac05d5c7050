package com.drabenex.gamescommon.notification.core;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;

import ht.b_2;

public class RegisterUserNotificationToken {

    private LoginDataSource loginDataSource;

    public RegisterUserNotificationToken(LoginDataSource loginDataSource) {
        this.loginDataSource = loginDataSource;
    }

    /**
     * Passes the token straight to the login data source; no empty or null check happens here.
     */
    public b_2 execute(String token) {
        return loginDataSource.registerDeviceNotificationToken(token);
    }
}
