package com.drabenex.gamescommon.login.datasource;

import android.content.Context;

/**
 * The entry the injected beans call for their login data source: it hands out the one
 * LoginDataSource, which reads the application context from CommonModule itself.
 */
public final class LoginDataSource_ {

    private LoginDataSource_() {
    }

    public static LoginDataSource getInstance_(Context context) {
        return LoginDataSource.getInstance();
    }
}
