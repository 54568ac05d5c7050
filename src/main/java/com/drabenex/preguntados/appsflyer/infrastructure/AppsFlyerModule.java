/*
 * Singleton factory that wires the session feature from Android and SDK objects. The public
 * providers return the two session actions and the SessionService, and private creators build each
 * collaborator. Nothing is cached: every provider call makes a new SessionService with its own
 * clock, SharedPreferencesSessionRepository, UserAccountService and AndroidInstallService. The
 * Context is also looked up again from AndroidComponentsFactory each time one is needed.
 */
package com.drabenex.preguntados.appsflyer.infrastructure;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.drabenex.preguntados.appsflyer.domain.action.NewAppSessionAction;
import com.drabenex.preguntados.appsflyer.domain.action.UpdateLastAccessTimeAction;
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository;
import com.drabenex.preguntados.appsflyer.domain.service.AnalyticsTracker;
import com.drabenex.preguntados.appsflyer.domain.service.Clock;
import com.drabenex.preguntados.appsflyer.domain.service.InstallService;
import com.drabenex.preguntados.appsflyer.domain.service.SessionService;
import com.drabenex.preguntados.appsflyer.domain.service.UserAccountService;
import com.drabenex.preguntados.appsflyer.infrastructure.repository.SharedPreferencesSessionRepository;
import com.drabenex.preguntados.appsflyer.infrastructure.service.AndroidInstallService;
import com.drabenex.preguntados.appsflyer.infrastructure.service.AppsFlyerAnalyticsTracker;
import com.drabenex.preguntados.appsflyer.infrastructure.service.LocalClock;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.user.service.DefaultUserAccount;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AppsFlyerModule {
    /**
     * The only instance; the private constructor prevents any other.
     */
    public static final AppsFlyerModule INSTANCE = new AppsFlyerModule();

    private AppsFlyerModule() {
    }

    /**
     * Gets the app context plus the AppsFlyer and Firebase Analytics instances. It is used only
     * for the new-session action.
     */
    private final AnalyticsTracker createAnalyticsTracker() {
        return new AppsFlyerAnalyticsTracker(provideContext(), provideAppsFlyerLib(), provideFirebaseAnalytics());
    }

    private final Clock createClock() {
        return new LocalClock();
    }

    private final InstallService createInstallService() {
        return new AndroidInstallService(provideContext());
    }

    private final SessionRepository createSessionRepository() {
        return new SharedPreferencesSessionRepository(provideContext());
    }

    /**
     * Login check backed by the DefaultUserAccount singleton.
     */
    private final UserAccountService createUserAccountService() {
        return new UserAccountService(DefaultUserAccount.INSTANCE);
    }

    private final AppsFlyerLib provideAppsFlyerLib() {
        // getInstance returns the SDK's shared instance; the Kotlin check throws if it is null.
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "AppsFlyerLib.getInstance()");
        return instance;
    }

    private final Context provideContext() {
        // Fetched anew on each call; a null context fails the Kotlin check with an exception.
        Context provideContext = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(provideContext, "AndroidComponentsFactory.provideContext()");
        return provideContext;
    }

    private final FirebaseAnalytics provideFirebaseAnalytics() {
        // Calls provideContext again, so one tracker may fetch the context more than once.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(provideContext());
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getIns\u2026rovideContext()\n        )");
        return instance;
    }

    public final NewAppSessionAction provideNewAppSessionAction() {
        // Uses a service separate from the one made by provideUpdateLastAccessTimeAction, so the
        // two actions share no service or repository object.
        return new NewAppSessionAction(provideSessionService(), createAnalyticsTracker());
    }

    public final SessionService provideSessionService() {
        // Each call returns a new service with new clock, repository, user account and install
        // service objects.
        return new SessionService(createClock(), createSessionRepository(), createUserAccountService(), createInstallService());
    }

    public final UpdateLastAccessTimeAction provideUpdateLastAccessTimeAction() {
        // Takes only a service, unlike provideNewAppSessionAction, which also receives an
        // analytics tracker.
        return new UpdateLastAccessTimeAction(provideSessionService());
    }
}
