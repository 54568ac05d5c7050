/*
 * Drives a roulette bonus popup. At construction it loads the roulette on an IO thread and listens
 * to video reward events on the main thread, then exposes the results through LiveData for the
 * view to observe. A roulette that is ready to collect, or a COMPLETED video event, starts the
 * bonus collection. Its result becomes a ShowBonus event carrying the bonus and its position among
 * bonuses of the same type. Button clicks, a dismissed or failed video, and errors set navigation
 * events instead, and every subscription goes into one CompositeDisposable that is cleared when
 * the view model is cleared.
 */
package com.drabenex.preguntados.roulette.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.roulette.domain.action.CollectBonusAction;
import com.drabenex.preguntados.roulette.domain.action.FindRouletteAction;
import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.drabenex.preguntados.roulette.domain.service.AnalyticsTracker;
import com.drabenex.preguntados.roulette.infrastructure.service.RouletteVideoRewardObserver;
import com.drabenex.preguntados.roulette.presentation.model.ButtonState;
import com.drabenex.preguntados.roulette.presentation.model.CloseError;
import com.drabenex.preguntados.roulette.presentation.model.CloseNormal;
import com.drabenex.preguntados.roulette.presentation.model.CloseWatchedVideo;
import com.drabenex.preguntados.roulette.presentation.model.DisabledButtonState;
import com.drabenex.preguntados.roulette.presentation.model.EnabledButtonState;
import com.drabenex.preguntados.roulette.presentation.model.NavigationEvent;
import com.drabenex.preguntados.roulette.presentation.model.RouletteEvent;
import com.drabenex.preguntados.roulette.presentation.model.ShowBonus;
import com.drabenex.preguntados.roulette.presentation.model.WatchVideo;
import com.drabenex.utils.Logger;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class RouletteViewModel extends ViewModel {

    private final FindRouletteAction findRouletteAction;
    private final CollectBonusAction collectBonusAction;
    private final VideoRewardEventNotifier videoRewardEventNotifier;
    private final AnalyticsTracker analyticsTracker;
    /**
     * The factory hands this same observer instance to CollectBonusAction, and startWatching is
     * called on it before the video navigation is sent.
     */
    private final RouletteVideoRewardObserver rouletteVideoRewardObserver;

    private final MutableLiveData<NavigationEvent> navigation;
    private final MutableLiveData<Roulette> roulette;
    private final MutableLiveData<RouletteEvent> rouletteEvent;
    private final MutableLiveData<ButtonState> closeButtonState;
    private final MutableLiveData<ButtonState> videoButtonState;

    /**
     * Holds the video subscription, the find subscription and one more per collectBonus call, so
     * onCleared can stop them all together.
     */
    private final CompositeDisposable disposables;

    public RouletteViewModel(FindRouletteAction findRouletteAction,
                             CollectBonusAction collectBonusAction,
                             VideoRewardEventNotifier videoRewardEventNotifier,
                             AnalyticsTracker analyticsTracker,
                             RouletteVideoRewardObserver rouletteVideoRewardObserver) {
        this.findRouletteAction = findRouletteAction;
        this.collectBonusAction = collectBonusAction;
        this.videoRewardEventNotifier = videoRewardEventNotifier;
        this.analyticsTracker = analyticsTracker;
        this.rouletteVideoRewardObserver = rouletteVideoRewardObserver;

        this.navigation = new MutableLiveData<>();
        this.roulette = new MutableLiveData<>();
        this.rouletteEvent = new MutableLiveData<>();
        this.closeButtonState = new MutableLiveData<>();
        this.videoButtonState = new MutableLiveData<>();

        this.disposables = new CompositeDisposable();

        // takeUntil with a predicate delivers each event up to and including the first one the
        // predicate accepts, then completes, so later events no longer reach this view model.
        // Events are moved to the main thread because the code that handles them calls
        // LiveData.setValue, which must run there.
        Observable videoRewardEvents = videoRewardEventNotifier.observable()
                .takeUntil(VideoCompletedPredicate.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new OnVideoRewardSubscribe<>(this));

        disposables.add(videoRewardEvents
                .subscribe(new ConsumerAdapter(new OnVideoRewardEvent(this)),
                        new ConsumerAdapter(new OnVideoRewardError(this)))
        );

        // The lookup runs on an IO thread and its result is delivered on the main thread to
        // handler objects built with this view model.
        Maybe findRoulette = findRouletteAction.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        disposables.add(findRoulette
                .subscribe(new ConsumerAdapter(new OnRouletteFound(this)),
                        new ConsumerAdapter(new OnFindRouletteError(this)))
        );
    }

    /**
     * The roulette is published before collecting so onBonusCollected can read it back from the
     * LiveData when the collection finishes.
     */
    final void showRoulette(Roulette roulette) {
        this.roulette.setValue(roulette);
        if (roulette.isReadyToCollect()) {
            collectBonus();
        }
    }

    private final void onVideoDismissed() {
        analyticsTracker.trackVideoInterrupted();
        this.navigation.setValue(CloseError.INSTANCE);
    }

    private final void onVideoFailed() {
        analyticsTracker.trackVideoInterrupted();
        this.navigation.setValue(CloseError.INSTANCE);
    }

    private final void enableVideoButton() {
        videoButtonState.setValue(EnabledButtonState.INSTANCE);
    }

    public final void closeButtonClicked() {
        analyticsTracker.trackClosePopup();
        navigation.setValue(CloseNormal.INSTANCE);
    }

    public final void closeRewardClicked() {
        navigation.setValue(CloseWatchedVideo.INSTANCE);
    }

    public final MutableLiveData<ButtonState> getCloseButtonState() {
        return closeButtonState;
    }

    public final MutableLiveData<NavigationEvent> getNavigation() {
        return navigation;
    }

    public final MutableLiveData<Roulette> getRoulette() {
        return roulette;
    }

    public final MutableLiveData<RouletteEvent> getRouletteEvent() {
        return rouletteEvent;
    }

    public final MutableLiveData<ButtonState> getVideoButtonState() {
        return videoButtonState;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }

    /**
     * Both buttons are disabled before navigating to the video so neither can be tapped while it
     * plays; within this class the video button is enabled again only by a LOADED event.
     */
    public final void videoButtonClicked() {
        rouletteVideoRewardObserver.startWatching();
        videoButtonState.setValue(DisabledButtonState.INSTANCE);
        closeButtonState.setValue(DisabledButtonState.INSTANCE);
        navigation.setValue(WatchVideo.INSTANCE);
    }

    public final void viewCreated() {
        analyticsTracker.trackShowPopup();
    }

    /**
     * Closes the popup with CloseError and logs only the message; a null message is logged as the
     * text null.
     */
    final void onError(Throwable error) {
        navigation.setValue(CloseError.INSTANCE);
        Logger.d("RouletteViewModel", "onError: " + error.getMessage());
    }

    final void onEvent(VideoRewardEvent rewardEvent) {
        Logger.d("RouletteViewModel", "onEvent: " + rewardEvent.name());

        // Any other event value falls through the switch and is only logged.
        switch (rewardEvent) {
            case LOADED:
                enableVideoButton();
                break;
            case COMPLETED:
                collectBonus();
                break;
            case DISMISSED:
                onVideoDismissed();
                break;
            case FAILED:
                onVideoFailed();
                break;
        }
    }

    /**
     * Each call starts a separate collection and adds its subscription to disposables. The request
     * runs on an IO thread. CollectBonusSideEffect runs at subscription, and CollectBonusTracking
     * receives the bonus on success before OnBonusCollected does. Failures go to
     * OnCollectBonusError.
     */
    private final void collectBonus() {
        disposables.add(collectBonusAction.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CollectBonusSideEffect(this))
                .doOnSuccess(new ConsumerAdapter(new CollectBonusTracking(analyticsTracker)))
                .subscribe(new ConsumerAdapter(new OnBonusCollected(this)),
                        new ConsumerAdapter(new OnCollectBonusError(this))));
    }

    final void onBonusCollected(Bonus bonus) {
        // Stays 0 when no roulette has been published yet.
        int relativeIndex = 0;

        Roulette roulette = this.roulette.getValue();
        if (roulette != null) {
            Iterable bonusList = roulette.getBonusList();
            List<Bonus> list = new ArrayList<>();
            for (Object element : bonusList) {
                if (Objects.equals(((Bonus) element).getType(),
                        bonus.getType())) {
                    list.add((Bonus) element);
                }
            }
            // Position of the first bonus of the same type and quantity, ordered by quantity; -1 if none
            List<Bonus> sortedBonuses = new ArrayList<>(list);
            // For example, same-type quantities 50, 10 and 20 sort to 10, 20 and 50, so a
            // collected quantity of 20 gives index 1. The sort is stable, so equal quantities keep
            // their list order and the first match wins.
            Collections.sort(sortedBonuses, (first, second) -> Integer.compare(first.getQuantity(), second.getQuantity()));
            relativeIndex = -1;
            for (int index = 0; index < sortedBonuses.size(); index++) {
                if (sortedBonuses.get(index).getQuantity() == bonus.getQuantity()) {
                    relativeIndex = index;
                    break;
                }
            }
        }

        rouletteEvent.setValue(new ShowBonus(bonus, relativeIndex));
    }
}
