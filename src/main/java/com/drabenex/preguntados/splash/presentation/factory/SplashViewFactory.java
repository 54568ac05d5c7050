/*
 * Builds the splash screen presenter by wiring the given view to six domain actions. The two
 * session actions, IsFirstInstall and UserSessionChecker, get the credentials service, and the
 * three tracker actions get the analytic splash tracker, all from ServiceFactory.
 * FetchConfiguration gets a feature toggle service built from the Android context.
 * UserSessionChecker also gets a fresh IntervalTimer.
 */
package com.drabenex.preguntados.splash.presentation.factory;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.splash.core.domain.action.FetchConfiguration;
import com.drabenex.preguntados.splash.core.domain.action.InitializeTracker;
import com.drabenex.preguntados.splash.core.domain.action.IntervalTimer;
import com.drabenex.preguntados.splash.core.domain.action.IsFirstInstall;
import com.drabenex.preguntados.splash.core.domain.action.StopTracker;
import com.drabenex.preguntados.splash.core.domain.action.TrackSplashEvent;
import com.drabenex.preguntados.splash.core.domain.action.UserSessionChecker;
import com.drabenex.preguntados.splash.infrastructure.ServiceFactory;
import com.drabenex.preguntados.splash.presentation.SplashPresenter;
import com.drabenex.preguntados.splash.presentation.SplashView;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SplashViewFactory {

    /**
     * Created when the class loads; the static providePresenter uses it to reach the instance
     * method createIntervalTimer.
     */
    public static final SplashViewFactory INSTANCE = new SplashViewFactory();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private SplashViewFactory() {
        
    }

    private IntervalTimer createIntervalTimer() {
        // The RxJava io scheduler is a thread pool meant for blocking work, so timer ticks stay
        // off the caller's thread.
        Scheduler scheduler = Schedulers.io();
        return new IntervalTimer(scheduler);
    }

    /**
     * Each call builds a new presenter and new action objects, so presenters never share action
     * instances.
     */
    public static final SplashPresenter providePresenter(SplashView view) {
        return new SplashPresenter(view, new IsFirstInstall(ServiceFactory.INSTANCE.provideCredentialsService()),
                                    new UserSessionChecker(ServiceFactory.INSTANCE.provideCredentialsService(),
                                                            INSTANCE.createIntervalTimer()),
                                    new InitializeTracker(ServiceFactory.INSTANCE.provideAnalyticSplashTracker()),
                                    new StopTracker(ServiceFactory.INSTANCE.provideAnalyticSplashTracker()),
                                    new TrackSplashEvent(ServiceFactory.INSTANCE.provideAnalyticSplashTracker()),
                                    new FetchConfiguration(FeatureToggleFactory.Companion.createFeatureToggleService(
                                            AndroidComponentsFactory.provideContext())));
    }

}
