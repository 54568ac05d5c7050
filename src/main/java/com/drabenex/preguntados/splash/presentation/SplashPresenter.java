/*
 * Drives the splash screen: on create it checks the install state and requests configuration, and
 * on each resume it checks the session once and routes to login or loading. Subscriptions from
 * onCreate go into one bag and those from onResume into a new bag per resume. onDestroy and
 * onPause call a() on the matching bag, and a null bag leads to throw null, a
 * NullPointerException. Tracker start and stop in onStart and onStop are not added to either bag.
 * Callers must call onCreate before onDestroy and onResume before onPause.
 */
package com.drabenex.preguntados.splash.presentation;

import com.drabenex.gamescommon.analyticsevent.DeviceLanguageEvent;
import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.preguntados.splash.core.domain.action.FetchConfiguration;
import com.drabenex.preguntados.splash.core.domain.action.InitializeTracker;
import com.drabenex.preguntados.splash.core.domain.action.IsFirstInstall;
import com.drabenex.preguntados.splash.core.domain.action.StopTracker;
import com.drabenex.preguntados.splash.core.domain.action.TrackSplashEvent;
import com.drabenex.preguntados.splash.core.domain.action.UserSessionChecker;
import com.drabenex.preguntados.utils.RXUtils;

import f.b.h0.b_2;
import f.b.j0.f_2;
import f.b.j0.n;

import g.f0.d.m;

import java.util.Locale;

public final class SplashPresenter {
    private final SplashView view;
    private final IsFirstInstall isFirstInstall;
    private final UserSessionChecker userSessionChecker;
    private final InitializeTracker initializeTracker;
    private final StopTracker stopTracker;
    private final TrackSplashEvent trackSplashEvent;
    private final FetchConfiguration fetchConfiguration;

    /**
     * Filled in onCreate; requestConfiguration, checkFirstInstall and onDestroy all require it to
     * be set.
     */
    private f.b.h0.a_2 createSubscriptions;
    /**
     * Replaced with a fresh bag on every onResume; the observers registered there and onPause
     * require it to be set.
     */
    private f.b.h0.a_2 resumeSubscriptions;

    public SplashPresenter(SplashView view, IsFirstInstall isFirstInstall,
                           UserSessionChecker userSessionChecker, InitializeTracker initializeTracker,
                           StopTracker stopTracker,
                           TrackSplashEvent trackSplashEvent,
                           FetchConfiguration fetchConfiguration) {
        m.b(view, "view");
        m.b(isFirstInstall, "isFirstInstall");
        m.b(userSessionChecker, "userSessionChecker");
        m.b(initializeTracker, "initializeTracker");
        m.b(stopTracker, "stopTracker");
        m.b(trackSplashEvent, "trackSplashEvent");
        m.b(fetchConfiguration, "fetchConfiguration");
        this.view = view;
        this.isFirstInstall = isFirstInstall;
        this.userSessionChecker = userSessionChecker;
        this.initializeTracker = initializeTracker;
        this.stopTracker = stopTracker;
        this.trackSplashEvent = trackSplashEvent;
        this.fetchConfiguration = fetchConfiguration;
    }

    public final void onCreate() {
        // Created first because checkFirstInstall and requestConfiguration add to it; calling them
        // earlier would reach throw null.
        createSubscriptions = new f.b.h0.a_2();
        checkFirstInstall();
        requestConfiguration();
    }

    public final void onDestroy() {
        f.b.h0.a_2 subscriptions = createSubscriptions;
        if (subscriptions != null) {
            subscriptions.a();
        } else {
            m.d("createSubscriptions");
            throw null;
        }
    }

    public final void onPause() {
        f.b.h0.a_2 subscriptions = resumeSubscriptions;
        if (subscriptions != null) {
            subscriptions.a();
        } else {
            m.d("resumeSubscriptions");
            throw null;
        }
    }

    public final void onResultFromRequestArrivedSuccessfully() {
        view.navigateToLoading();
    }

    public final void onResume() {
        // A new bag per resume lets each pause call a() on only that resume's subscriptions.
        resumeSubscriptions = new f.b.h0.a_2();
        // Shared session check; both observers subscribe before it is connected.
        f.b.l0.a_2<Boolean> sessionCheckerObservable =
            userSessionChecker
                .check()
                .j()
                .publish();
        m.a(sessionCheckerObservable, "sessionCheckerObservable");
        // Exactly one filter passes each emitted value: true leads to autologin tracking and then
        // loading, false leads to login.
        observeAutoLogin(sessionCheckerObservable);
        observeSessionForLogin(sessionCheckerObservable);
        sessionCheckerObservable.a();
    }

    public final void onStart() {
        // Initializes the tracker, then sends the device language, for example "en" from
        // Locale.getDefault().getLanguage(). The subscription is not stored, so no lifecycle call
        // cancels it.
        initializeTracker
            .invoke()
            .a(trackSplashEvent.invoke(new DeviceLanguageEvent(Locale.getDefault().getLanguage())))
            .a(RXUtils.applyCompletableSchedulers())
            .e();
    }

    public final void onStop() {
        // Same pattern as onStart: the stop completable is subscribed without being kept in a bag.
        stopTracker
            .invoke()
            .a(RXUtils.applyCompletableSchedulers())
            .e();
    }

    /**
     * Added to the create-time bag, so onDestroy reaches this fetch and not onPause.
     */
    private void requestConfiguration() {
        b_2 subscription =
            fetchConfiguration
                .invoke()
                .a(RXUtils.applyCompletableSchedulers())
                .e();
        m.a(subscription, "fetchConfiguration()\n   …             .subscribe()");
        f.b.h0.a_2 subscriptions = createSubscriptions;
        if (subscriptions != null) {
            f.b.p0.a_2.a(subscription, subscriptions);
        } else {
            m.d("createSubscriptions");
            throw null;
        }
    }

    private void observeSessionForLogin(f.b.l0.a_2<Boolean> sessionCheckerObservable) {
        b_2 subscription =
            sessionCheckerObservable
                .filter(SessionAbsentPredicate.INSTANCE)
                .subscribe(new f_2<Boolean>() {
                    @Override
                    public final void accept(Boolean hasSession) {
                        view.navigateToLogin();
                    }
                });

        m.a(subscription, "sessionCheckerObservable… view.navigateToLogin() }");
        f.b.h0.a_2 subscriptions = resumeSubscriptions;
        if (subscriptions != null) {
            f.b.p0.a_2.a(subscription, subscriptions);
        } else {
            m.d("resumeSubscriptions");
            throw null;
        }
    }

    /**
     * On a true session value, builds an "autologin" LoginEvent completable at emission time and
     * passes it to observeAutoLoginTracking.
     */
    private void observeAutoLogin(f.b.l0.a_2<Boolean> sessionCheckerObservable) {
        b_2 presentSubscription =
            sessionCheckerObservable
                .filter(SessionPresentPredicate.INSTANCE)
                .subscribe(new f_2<Boolean>() {
                    @Override
                    public final void accept(Boolean it) {
                        m.b(it, "it");
                        observeAutoLoginTracking(trackSplashEvent.invoke(new LoginEvent("autologin")));
                    }
                });
        f.b.h0.a_2 presentSubscriptions = resumeSubscriptions;
        if (presentSubscriptions != null) {
            f.b.p0.a_2.a(presentSubscription, presentSubscriptions);
        } else {
            m.d("resumeSubscriptions");
            throw null;
        }
    }

    /**
     * Combines the given "autologin" completable with a "user_auto" LoginEvent through a(), then
     * applies the completable schedulers. The FunctionAction passed to d() wraps a reference to
     * view.navigateToLoading, so navigation happens only when this chain runs its completion
     * action. The resulting disposable is added to the resume bag.
     */
    private void observeAutoLoginTracking(f.b.b_2 flatMapCompletable) {
        f.b.h0.a_2 subscriptions;

        f.b.b_2 subscription =
                flatMapCompletable
                    .a(trackSplashEvent.invoke(new LoginEvent("user_auto")))
                    .a(RXUtils.applyCompletableSchedulers());
        FunctionAction onComplete = new FunctionAction(new NavigateToLoadingReference(view));
        b_2 disposable =
            subscription
                .d(onComplete);
        m.a(disposable, "sessionCheckerObservable…(view::navigateToLoading)");
        subscriptions = resumeSubscriptions;
        if (subscriptions != null) {
            f.b.p0.a_2.a(disposable, subscriptions);
        } else {
            m.d("resumeSubscriptions");
            throw null;
        }
    }

    /**
     * Turns the boolean into the matching view logging call: true logs first install, false the
     * opposite.
     */
    private void notifyInstallState(boolean isFirstInstall) {
        if (isFirstInstall) {
            view.logFirstInstall();
        } else {
            view.logNotFirstInstall();
        }
    }

    /**
     * Delivers the credentials-based first-install answer to notifyInstallState on the schedulers
     * from RXUtils.applySingleSchedulers and keeps the subscription in the create-time bag.
     */
    private void checkFirstInstall() {
        b_2 subscription =
                isFirstInstall
                    .invoke()
                    .a(RXUtils.applySingleSchedulers())
                    .e(new f_2<Boolean>() {
                        @Override
                        public final void accept(Boolean firstInstall) {
                            notifyInstallState(firstInstall.booleanValue());
                        }
                    });

        m.a(subscription, "isFirstInstall()\n       …Install(isFirstInstall) }");
        f.b.h0.a_2 subscriptions = createSubscriptions;
        if (subscriptions != null) {
            f.b.p0.a_2.a(subscription, subscriptions);
        } else {
            m.d("createSubscriptions");
            throw null;
        }
    }
}
