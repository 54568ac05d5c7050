/*
 * Loads the supported features, turns each into a view model through FeatureConfigurationProvider,
 * and publishes the available and coming-soon lists through LiveData. It raises an error event
 * when loading fails or either list comes out empty. The constructor starts the first load and
 * subscribes to the countdown timer, and each time the timer reports no time left, the features
 * are loaded again. A successful load starts the countdown from the remaining available time when
 * one is given, then publishes both lists and reports them to analytics. Every Rx subscription
 * goes into one CompositeDisposable that onCleared disposes.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ladder.core.action.GetSupportedFeatures;
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.core.domain.model.Feature;
import com.drabenex.preguntados.ladder.core.domain.model.SupportedFeatures;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.countdown.TimeInterval;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SupportedFeaturesViewModel extends ViewModel {
    private final LadderAnalytics analyticsTracker;
    private final LiveData<List<AvailableFeatureViewModel>> availableFeatures;
    private final LiveData<List<ComingSoonFeatureViewModel>> comingSoonFeatures;
    private final CountdownTimer countdownTimer;
    private final FeatureConfigurationProvider featureConfigurationProvider;
    private final GetSupportedFeatures getSupportedFeatures;
    private final MutableLiveData<List<AvailableFeatureViewModel>> mutableAvailableFeatures = new MutableLiveData<>();
    private final MutableLiveData<List<ComingSoonFeatureViewModel>> mutableComingSoonFeatures = new MutableLiveData<>();
    private final SingleLiveEvent<Unit> mutableShowError = new SingleLiveEvent<>();
    private final LiveData<Unit> showError;
    /**
     * Collects every Rx subscription this class makes, so onCleared can dispose them together.
     */
    private final CompositeDisposable subscriptions;

    public SupportedFeaturesViewModel(FeatureConfigurationProvider featureConfigurationProvider, GetSupportedFeatures getSupportedFeatures, CountdownTimer countdownTimer, LadderAnalytics analyticsTracker) {
        this.featureConfigurationProvider = featureConfigurationProvider;
        this.getSupportedFeatures = getSupportedFeatures;
        this.countdownTimer = countdownTimer;
        this.analyticsTracker = analyticsTracker;
        // The read-only fields alias the mutable holders, so setValue on the holders is what
        // observers of the getters see.
        this.availableFeatures = this.mutableAvailableFeatures;
        this.comingSoonFeatures = this.mutableComingSoonFeatures;
        this.showError = this.mutableShowError;
        this.subscriptions = new CompositeDisposable();
        // subscriptions is assigned first because both calls below add to it.
        loadFeatures();
        observeCountdown();
    }

    /**
     * Maps available features in input order, skipping any whose name has no configuration. For
     * example, three features with one unmapped name give two models.
     */
    private final List<AvailableFeatureViewModel> mapAvailableFeatures(SupportedFeatures supportedFeatures) {
        Iterable available = supportedFeatures.getAvailable();
        ArrayList arrayList = new ArrayList();
        Iterator it = available.iterator();
        while (it.hasNext()) {
            Feature feature = (Feature) it.next();
            FeatureConfiguration configuration = this.featureConfigurationProvider.invoke(feature);
            AvailableFeatureViewModel availableFeatureViewModel = null;
            if (configuration != null) {
                // The remaining seconds come from each feature, not from its configuration.
                availableFeatureViewModel = AvailableFeatureViewModel.Companion.of(configuration, feature.getRemainingTimeInSeconds());
            }
            if (availableFeatureViewModel != null) {
                arrayList.add(availableFeatureViewModel);
            }
        }
        return arrayList;
    }

    /**
     * Same mapping as mapAvailableFeatures, but over the next list, producing coming-soon models.
     */
    private final List<ComingSoonFeatureViewModel> mapComingSoonFeatures(SupportedFeatures supportedFeatures) {
        Iterable next = supportedFeatures.getNext();
        ArrayList arrayList = new ArrayList();
        Iterator it = next.iterator();
        while (it.hasNext()) {
            Feature feature = (Feature) it.next();
            FeatureConfiguration configuration = this.featureConfigurationProvider.invoke(feature);
            ComingSoonFeatureViewModel comingSoonFeatureViewModel = null;
            if (configuration != null) {
                comingSoonFeatureViewModel = ComingSoonFeatureViewModel.Companion.of(configuration, feature.getRemainingTimeInSeconds());
            }
            if (comingSoonFeatureViewModel != null) {
                arrayList.add(comingSoonFeatureViewModel);
            }
        }
        return arrayList;
    }

    /**
     * Each call, including every reload from observeCountdown, adds a new subscription without
     * disposing earlier ones.
     */
    private final void loadFeatures() {
        Single<SupportedFeatures> request = SchedulerExtensionsKt.onDefaultSchedulers(this.getSupportedFeatures.invoke());
        final class OnFeaturesLoaded extends Lambda implements Function1 {
            OnFeaturesLoaded() {
                super(1);
            }

            public final void handle(SupportedFeatures supportedFeatures) {
                List<AvailableFeatureViewModel> available = mapAvailableFeatures(supportedFeatures);
                List<ComingSoonFeatureViewModel> comingSoon = mapComingSoonFeatures(supportedFeatures);
                // An empty result on either side is reported as a load error, and nothing is
                // published or tracked.
                if (hasNoFeatures(available, comingSoon)) {
                    showLoadError();
                } else {
                    // The countdown starts before the lists are published; its expiry later
                    // triggers the next load through observeCountdown.
                    startCountdown(supportedFeatures);
                    publishFeatures(available, comingSoon);
                    trackFeatureShow(available, comingSoon);
                }
            }

            @Override
            public Object invoke(Object supportedFeatures) {
                handle((SupportedFeatures) supportedFeatures);
                return Unit.INSTANCE;
            }
        }
        OnFeaturesLoaded onFeaturesLoaded = new OnFeaturesLoaded();
        final class OnLoadError extends Lambda implements Function1 {
            OnLoadError() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                showLoadError();
            }
        }
        // RxKotlin's subscribeBy for Single takes the error handler first and the success handler
        // second.
        DisposableKt.addTo(SubscribersKt.subscribeBy(request, new OnLoadError(), onFeaturesLoaded), this.subscriptions);
    }

    private final boolean hasNoFeatures(List<AvailableFeatureViewModel> available, List<ComingSoonFeatureViewModel> comingSoon) {
        // Uses or, so 2 available and 0 coming-soon features count as having no features.
        return available.isEmpty() || comingSoon.isEmpty();
    }

    // Reloads the features whenever the countdown runs out
    private final void observeCountdown() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.countdownTimer.getTimeLeft())
                .subscribe(new Consumer<TimeInterval>() {
                    @Override
                    public final void accept(TimeInterval interval) {
                        // Emissions that still have time left are ignored; every emission without
                        // time left starts one reload.
                        if (!interval.hasTimeLeft()) {
                            loadFeatures();
                        }
                    }
                });
        DisposableKt.addTo(disposable, this.subscriptions);
    }

    private final void publishFeatures(List<AvailableFeatureViewModel> available, List<ComingSoonFeatureViewModel> comingSoon) {
        // Available is set before coming-soon, and each LiveData notifies its own observers.
        this.mutableAvailableFeatures.setValue(available);
        this.mutableComingSoonFeatures.setValue(comingSoon);
    }

    private final void showLoadError() {
        // Emits Unit as the error signal; the value carries no data.
        this.mutableShowError.setValue(Unit.INSTANCE);
    }

    private final void startCountdown(SupportedFeatures supportedFeatures) {
        // When this is null, start is not called and the timer keeps whatever state it had.
        Long remainingAvailableTimeInSeconds = supportedFeatures.remainingAvailableTimeInSeconds();
        if (remainingAvailableTimeInSeconds != null) {
            this.countdownTimer.start(remainingAvailableTimeInSeconds.longValue());
        }
    }

    private final void trackFeatureShow(List<AvailableFeatureViewModel> available, List<ComingSoonFeatureViewModel> comingSoon) {
        // plus joins available then coming-soon into one list. For example, one of each gives a
        // list of two for the analytics call.
        trackShownGames(CollectionsKt.toList(CollectionsKt.plus(available, comingSoon)));
    }

    private final void trackShownGames(List<? extends FeatureViewModel> list) {
        this.analyticsTracker.trackShowGamePlays(list);
    }

    public final LiveData<List<AvailableFeatureViewModel>> getAvailableFeatures() {
        return this.availableFeatures;
    }

    public final LiveData<List<ComingSoonFeatureViewModel>> getComingSoonFeatures() {
        return this.comingSoonFeatures;
    }

    public final LiveData<Unit> getShowError() {
        return this.showError;
    }

    @Override
    protected void onCleared() {
        // Disposing ends the pending load and the countdown observation, so their handlers stop
        // receiving results once the ViewModel is cleared.
        this.subscriptions.dispose();
    }
}
