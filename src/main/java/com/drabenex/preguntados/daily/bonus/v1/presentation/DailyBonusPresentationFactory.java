/*
 * Builds a DailyBonusPresenter for a given daily bonus and screen. It takes the collect action and
 * the tracker from the shared DailyBonusInfrastructureFactory instance. On every call it creates a
 * new notification scheduler over a NotificationScheduler built from the Android context. The
 * factory is a single stateless instance reached through INSTANCE, so each presenter gets its own
 * scheduler wrapper while sharing whatever the infrastructure factory returns.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation;

import com.drabenex.preguntados.daily.bonus.v1.core.action.CollectDailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.DailyBonusInfrastructureFactory;
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.tracker.DailyBonusAnalyticsTracker;
import com.drabenex.preguntados.daily.bonus.v1.presentation.notification.DailyBonusNotificationScheduler;
import com.drabenex.preguntados.daily.bonus.v1.presentation.presenter.DailyBonusPresenter;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.notification.local.NotificationScheduler;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public final class DailyBonusPresentationFactory {

    public static final DailyBonusPresentationFactory INSTANCE = new DailyBonusPresentationFactory();

    private DailyBonusPresentationFactory() {
    }

    private DailyBonusNotificationScheduler createDailyBonusNotificationScheduler() {
        return new DailyBonusNotificationScheduler(createNotificationScheduler());
    }

    private ExceptionLogger provideExceptionLogger() {
        return ExceptionLoggerFactory.provide();
    }

    private NotificationScheduler createNotificationScheduler() {
        return new NotificationScheduler(AndroidComponentsFactory.provideContext());
    }

    /**
     * Call once per screen. The returned presenter owns its subscriptions, and they end when
     * onViewDestroyed is called.
     */
    public final DailyBonusPresenter dailyBonusPresenter(DailyBonus dailyBonus, DailyBonusContract.View view) {
        CollectDailyBonus collectDailyBonus = DailyBonusInfrastructureFactory.INSTANCE.getCollectDailyBonus();
        ExceptionLogger exceptionLogger = provideExceptionLogger();
        // The analytics tracker is passed where the presenter takes a DailyBonusTracker.
        DailyBonusAnalyticsTracker dailyBonusTracker = DailyBonusInfrastructureFactory.INSTANCE.getDailyBonusTracker();
        DailyBonusNotificationScheduler dailyBonusNotificationScheduler = createDailyBonusNotificationScheduler();
        return new DailyBonusPresenter(dailyBonus, view, collectDailyBonus, exceptionLogger, dailyBonusTracker, dailyBonusNotificationScheduler);
    }

}
