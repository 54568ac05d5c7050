/*
 * Static factory that builds the notification token use cases along with their dependencies. Each
 * method that takes a Context builds a fresh LocalTokenRepository through
 * createLocalTokenRepository, so the returned objects never share a repository instance. Only
 * token generation also gets an FcmNotificationRegister. Registering the token for the user goes
 * through the supplied LoginDataSource instead of local storage.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.notification.core.ClearNotificationToken;
import com.drabenex.gamescommon.notification.core.GenerateNotificationToken;
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken;
import com.drabenex.gamescommon.notification.core.RegisterUserNotificationToken;
import com.drabenex.gamescommon.notification.core.StoreNotificationToken;
import com.drabenex.gamescommon.notification.core.TokenRepository;
import com.drabenex.gamescommon.notification.infrastructure.FcmNotificationRegister;
import com.drabenex.gamescommon.notification.infrastructure.LocalTokenRepository;

public class NotificationFactory {

    /**
     * Private, so outside this class the FCM register is only reachable through the object built
     * by createGenerateNotificationToken.
     */
    private static INotificationRegister createFcmNotificationRegister() {
        return new FcmNotificationRegister();
    }

    public static ClearNotificationToken createClearNotificationRegistration(Context context) {
        return new ClearNotificationToken(createLocalTokenRepository(context));
    }

    public static GenerateNotificationToken createGenerateNotificationToken(Context context) {
        return new GenerateNotificationToken(createFcmNotificationRegister(), createLocalTokenRepository(context));
    }

    public static GetLocalNotificationToken createGetLocalNotificationToken(Context context) {
        return new GetLocalNotificationToken(createLocalTokenRepository(context));
    }

    /**
     * Needs no Context, because this use case is built only from the login data source, without a
     * token repository.
     */
    public static RegisterUserNotificationToken createRegisterUserNotificationToken(LoginDataSource loginDataSource) {
        return new RegisterUserNotificationToken(loginDataSource);
    }

    public static StoreNotificationToken createStoreNotificationToken(Context context) {
        return new StoreNotificationToken(createLocalTokenRepository(context));
    }

    private static TokenRepository createLocalTokenRepository(Context context) {
        return new LocalTokenRepository(context);
    }
}
