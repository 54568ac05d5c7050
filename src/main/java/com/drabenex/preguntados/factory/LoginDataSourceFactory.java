/*
 * Returns LoginDataSource.getInstance() directly and holds no state of its own.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;

public class LoginDataSourceFactory {

    public static LoginDataSource create() {
        return LoginDataSource.getInstance();
    }
}
