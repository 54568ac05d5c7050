/*
 * Assembles a RegisterTokenOnServer from two collaborators built by NotificationFactory: one from
 * the login data source and one from the Android context.
 */
package com.drabenex.preguntados.notification;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.preguntados.notification.server.RegisterTokenOnServer;

public class ServerNotificationFactory {

    /**
     * Builds a new instance and new collaborators on every call; nothing is cached.
     */
    public static RegisterTokenOnServer createRegisterTokenOnServer(Context context, LoginDataSource loginDataSource) {
        return new RegisterTokenOnServer(NotificationFactory.createRegisterUserNotificationToken(loginDataSource),
                NotificationFactory.createStoreNotificationToken(context));
    }
}
