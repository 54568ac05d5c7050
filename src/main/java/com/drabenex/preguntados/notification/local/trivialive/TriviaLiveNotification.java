/*
 * Fetches the trivia live game schedule and keeps the pre-show local notification in step with it.
 * The constructor builds the schedule action for the current user, a server clock, and a scheduler
 * that uses the platform notification scheduler and toggle service. The filter and the scheduler's
 * timing share that one clock. prepareIfNeeded skips a schedule that has already finished and
 * schedules a notification for the pre-show date of any other. When nothing is emitted it cancels
 * the notification, and it ignores errors.
 */
package com.drabenex.preguntados.notification.local.trivialive;

import android.content.Context;

import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.notification.local.NotificationScheduler;
import com.drabenex.preguntados.trivialive.PreguntadosTriviaLiveToggleService;
import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.time.clock.ClockFactory;
import com.drabenex.preguntados.utils.time.clock.ServerClock;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TriviaLiveNotification {
    private final TriviaLiveNotificationScheduler notificationScheduler;
    private final GetGameSchedule getGameSchedule;
    private final ServerClock createServerClock;

    public TriviaLiveNotification(Context context) {
        this.getGameSchedule =
            ActionFactory.INSTANCE.getCountrySegmentationGameSchedule(context, CredentialManagerFactory.provideUserId());
        this.createServerClock = ClockFactory.createServerClock(context);
        this.notificationScheduler =
            new TriviaLiveNotificationScheduler(createServerClock, new NotificationScheduler(context), new PreguntadosTriviaLiveToggleService());
    }

    /**
     * The caller owns the returned Disposable. If it is disposed before the schedule arrives,
     * nothing is scheduled or cancelled.
     */
    public final Disposable prepareIfNeeded() {
        return getGameSchedule.invoke()
            .filter(new Predicate<GameSchedule>() {
                @Override
                public final boolean test(GameSchedule it) {
                    return !it.isFinished(createServerClock.getCurrentDateTime());
                }
            })
            .compose(RXUtils.applyMaybeSchedulers())
            .subscribe(
                new Consumer<GameSchedule>() {
                    @Override
                    public final void accept(GameSchedule schedule) {
                        notificationScheduler.scheduleNotification(schedule.getPreShowDate());
                    }
                },
                PrepareErrorIgnorer.INSTANCE,
                new Action() {
                    // Completion without a value happens when no schedule is emitted or the filter
                    // rejects a finished one, so any notification left pending is cleared.
                    @Override
                    public final void run() {
                        notificationScheduler.cancelNotification();
                    }
                });
    }
}
