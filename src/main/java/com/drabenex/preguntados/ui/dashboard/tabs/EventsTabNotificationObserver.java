package com.drabenex.preguntados.ui.dashboard.tabs;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import io.reactivex.rxjava3.core.Observable;

/**
 * The events tab's notification count: the sum of the notification counts of the features that
 * the features service last reported, delivered on the main thread.
 */
public final class EventsTabNotificationObserver {

    public static final EventsTabNotificationObserver INSTANCE = new EventsTabNotificationObserver();

    private EventsTabNotificationObserver() {
    }

    public Observable<Integer> getNotificationCount() {
        // The features service is RxJava 2; each subscriber gets its own subscription to it.
        return Observable.create(emitter -> {
            io.reactivex.disposables.Disposable subscription = FeaturesServiceFactory.create()
                    .getCachedFeatureStatusObservable()
                    .map(EventsTabNotificationObserver::countNotifications)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(emitter::onNext, emitter::tryOnError, emitter::onComplete);
            emitter.setCancellable(subscription::dispose);
        });
    }

    private static int countNotifications(FeatureStatusEvent event) {
        int count = 0;
        for (Feature feature : event.getAvailableFeatures()) {
            count += feature.getNotificationCount();
        }
        return count;
    }
}
