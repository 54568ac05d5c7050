/*
 * Schedules the full-lives local notification each time the lives economy reports a decrease,
 * through a subscription that start opens and stop disposes.
 */
package com.drabenex.preguntados.notification.local;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class FullLivesNotifier {

    private final LivesEconomyService economyService;
    private Disposable subscription;
    private final LivesFullNotification notification;

    public FullLivesNotifier(LivesEconomyService economyService, LivesFullNotification notification) {
        this.economyService = economyService;
        this.notification = notification;
    }

    public final void start() {
        // Call start once before stop. A second call replaces the stored handle without disposing
        // the first, and stop then ends only the latest one.
        this.subscription = economyService.observeEvents()
            .filter(DecreaseEventFilter.INSTANCE)
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<EconomyEvent>() {
                @Override
                public final void accept(EconomyEvent event) {
                    notification.scheduleNotification();
                }
            });
    }

    public final void stop() {
        Disposable disposable = this.subscription;
        // Calling stop before start does nothing, because no subscription exists yet.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
