/*
 * Drives the won-mission screen. When the view is ready it plays an ovation and shows the reward
 * info; when collect is pressed it tracks the press and runs the collect request. The request
 * shows loading and notifies the event bus on subscribe, and hides loading when it ends. A
 * successful result is then held two seconds before it reaches the main thread. A card reward is
 * shown as a gacha card, followed by a refresh on each closed description dialog event; any other
 * reward shows the rater or refreshes the view. All subscriptions share one composite that is
 * disposed when the view is destroyed.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.presenter;

import com.drabenex.preguntados.apprater.presentation.ApplicationRater;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.gacha.card.GachaEvent;
import com.drabenex.preguntados.missions.v4.core.action.CollectMission;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CardCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CollectedReward;
import com.drabenex.preguntados.missions.v4.infraestructure.action.MissionActions;
import com.drabenex.preguntados.missions.v4.infraestructure.analytics.MissionsTracker;
import com.drabenex.preguntados.missions.v4.presentation.won.CardMapper;
import com.drabenex.preguntados.missions.v4.presentation.won.WonMissionContract;
import com.drabenex.preguntados.missions.v4.presentation.won.viewmodel.RewardInfoViewModelFactory;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.utils.RXUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WonMissionPresenter implements WonMissionContract.Presenter {

    /**
     * Package-private so HideLoadingAction and the gacha event consumer can reach the view
     * directly.
     */
    final WonMissionContract.View view;
    private final Mission mission;
    private final CollectMission collectMission;
    private final SoundPlayer soundPlayer;
    private final MissionsTracker missionsTracker;
    private final RewardInfoViewModelFactory infoViewModelFactory;
    private final Observable<GachaEvent> gachaEventsObservable;
    private final EventBus eventBus;
    private final ApplicationRater appRater;
    private final TogglesService toggleService;

    /**
     * Holds the collect and gacha event subscriptions; once it is disposed in onViewDestroyed,
     * RxJava disposes anything added later right away.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Seconds a successful collect result is held back, applied with TimeUnit.SECONDS in
     * collectAndSubscribe.
     */
    private final long rankingAnimationDelay = 2;

    public WonMissionPresenter(WonMissionContract.View view, Mission mission,
        CollectMission collectMission,
        SoundPlayer soundPlayer, MissionsTracker missionsTracker,
        RewardInfoViewModelFactory infoViewModelFactory,
        Observable<GachaEvent> gachaEventsObservable, EventBus eventBus,
        ApplicationRater appRater, TogglesService toggleService) {
        this.view = view;
        this.mission = mission;
        this.collectMission = collectMission;
        this.soundPlayer = soundPlayer;
        this.missionsTracker = missionsTracker;
        this.infoViewModelFactory = infoViewModelFactory;
        this.gachaEventsObservable = gachaEventsObservable;
        this.eventBus = eventBus;
        this.appRater = appRater;
        this.toggleService = toggleService;
    }

    /**
     * The form the fragment calls: the collect action, sound player, tracker and view model
     * factory are the missions defaults.
     */
    public WonMissionPresenter(WonMissionContract.View view, Mission mission,
        Observable<GachaEvent> gachaEventsObservable, EventBus eventBus,
        ApplicationRater appRater, TogglesService toggleService) {
        this(view, mission, MissionActions.INSTANCE.provideCollectMission(), new SoundPlayer(),
            MissionActions.provideMissionsTracker(), new RewardInfoViewModelFactory(),
            gachaEventsObservable, eventBus, appRater, toggleService);
    }

    @Override
    public void onViewReady() {
        // The ovation plays even if the view is no longer active; only rater eligibility and the
        // reward info wait on that check.
        soundPlayer.playTradeOvation();

        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                appRater.setEligible();
                view.showRewardInfo(infoViewModelFactory.createViewModel(mission));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onCollectButtonPressed() {
        missionsTracker.trackCollectMission(mission);
        collectAndSubscribe();
    }

    @Override
    public void onViewDestroyed() {
        // Cancels a collect still running or waiting out its delay, and stops the gacha event
        // subscription if one was added.
        subscriptions.dispose();
    }

    /**
     * Runs the action on the caller's thread only while the view reports itself active; otherwise
     * the action is dropped, not queued.
     */
    final void runIfViewActive(Function0<Unit> action) {
        if (view.isActive()) action.invoke();
    }

    private Disposable collectAndSubscribe() {
        // Order matters here. doOnSubscribe fires onCollectStarted when subscribeBy subscribes.
        // doFinally sits before delay, so loading hides as soon as the request ends, about two
        // seconds before a success is passed on; an error skips that wait. observeOn then moves
        // both outcomes from the io scheduler to the main thread.
        Single collectRequest =
            SchedulerExtensionsKt.onDefaultSchedulers(collectMission.execute(mission))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable it) {
                        onCollectStarted();
                    }

                })
                .doFinally(new LoadingCompletionAction(this))
                .delay(rankingAnimationDelay, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The error branch shows a generic error while the view is active; the success branch
        // dispatches on the reward type.
        Disposable subscription =
            SubscribersKt.subscribeBy(collectRequest,
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable it) {
                        handleError(it);
                        return Unit.INSTANCE;
                    }
                },
                new Function1<CollectedReward, Unit>() {
                    @Override
                    public Unit invoke(CollectedReward reward) {
                        handleCollectedReward(reward);
                        return Unit.INSTANCE;
                    }
                });

        // Adding it to subscriptions lets onViewDestroyed cancel a collect that is still in flight
        // or delayed.
        DisposableKt.addTo(subscription, subscriptions);

        return subscription;
    }

    private boolean isAppRaterEnabled() {
        // Feature toggle looked up by key, with false passed as the default.
        return toggleService.find("is_app_rater_enabled", false).isEnabled();
    }

    private void handleCollectedReward(CollectedReward reward) {
        // Only CardCollectedReward takes the card path; every other CollectedReward subtype, and
        // null, goes to handleNonCardReward.
        if (reward instanceof CardCollectedReward) {
            handleCardReward((CardCollectedReward) reward);
        } else {
            handleNonCardReward();
        }
    }

    private void handleError(Throwable it) {
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.showUnknownError();
                return Unit.INSTANCE;
            }
        });
    }

    private void handleCardReward(CardCollectedReward cardReward) {
        // Subscribes before showing the card, so the filter is already listening for a closed
        // description dialog event once the card is on screen.
        subscriptions.add(subscribeToGachaEvents());
        view.showCardReward(CardMapper.INSTANCE.asGachaCard(cardReward.getCard()));
    }

    private boolean shouldShowRater() {
        // appRater.mustShow is asked only when the toggle is on; with the toggle off the answer is
        // false.
        return isAppRaterEnabled() ? appRater.mustShow() : false;
    }

    private void handleNonCardReward() {
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Shows either the rater or a refresh, never both; refreshView repeats the
                // isActive check inside this one.
                if (shouldShowRater()) {
                    view.showRater();
                } else {
                    refreshView();
                }
                return Unit.INSTANCE;
            }
        });
    }

    private void notifyMissionCollected() {
        // The event is sent with an empty payload.
        eventBus.notify(new EventBusEvent("MISSION_TASK_COLLECTED", new EventBusPayload()));
    }

    /**
     * Runs at subscription, before the request completes, so the event bus hears of the collection
     * and loading shows even if the request later fails.
     */
    private void onCollectStarted() {
        notifyMissionCollected();
        view.showLoading();
    }

    private void refreshView() {
        runIfViewActive(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.refreshView();
                return Unit.INSTANCE;
            }
        });
    }

    private Disposable subscribeToGachaEvents() {
        // Every closed description dialog event refreshes the view, and the filter drops all other
        // gacha events.
        return gachaEventsObservable.compose(RXUtils.applySchedulers())
            .filter(ClosedDescriptionDialogFilter.INSTANCE)
            .subscribe(new Consumer<GachaEvent>() {
                @Override
                public final void accept(GachaEvent event) {
                    WonMissionPresenter.this.view.refreshView();
                }
            });
    }
}
