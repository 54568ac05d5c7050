/*
 * Registers a push token in three steps that run strictly in order: server registration of the
 * user token, AppsFlyer push registration, then local storage of the token. Each step starts only
 * after the previous one completes. The first failure skips the remaining steps and is logged, yet
 * the returned Completable still completes, so callers never receive an error.
 */
package com.drabenex.preguntados.notification.server;

import android.content.Context;
import android.util.Log;

import com.drabenex.gamescommon.notification.core.RegisterUserNotificationToken;
import com.drabenex.gamescommon.notification.core.StoreNotificationToken;
import com.drabenex.preguntados.analytics.appsflyer.PreguntadosAppsFlyerTracker;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Predicate;

public class RegisterTokenOnServer {

    private RegisterUserNotificationToken registerUserNotificationToken;
    private StoreNotificationToken storeNotificationToken;

    public RegisterTokenOnServer(final RegisterUserNotificationToken registerUserNotificationToken,
                                 final StoreNotificationToken storeNotificationToken) {
        this.registerUserNotificationToken = registerUserNotificationToken;
        this.storeNotificationToken = storeNotificationToken;
    }

    private Completable registerWithAppsFlyer(final Context context, final String googleId) {
        // defer postpones the tracker lookup and registration until subscription, which comes
        // after the server step succeeds. It also turns any thrown exception into an error signal,
        // so nothing is thrown while the chain is being built.
        return Completable.defer(() -> {
            try {
                final PreguntadosAppsFlyerTracker appsFlyerTracker = InstanceCache.get(PreguntadosAppsFlyerTracker.class);
                appsFlyerTracker.registerForPushNotifications(context, googleId);
                return Completable.complete();
            } catch (final Exception exception) {
                return Completable.error(exception);
            }
        });
    }

    public Completable execute(final Context context, final String googleId) {
        return registerUserNotificationToken
                .execute(googleId)
                .andThen(registerWithAppsFlyer(context, googleId))
                .andThen(storeNotificationToken.execute(googleId))
                .onErrorComplete((Predicate<Throwable>) throwable -> {
                    Log.e("Notification", "Error registering notification on Server", throwable);
                    return true;
                });
    }
}
