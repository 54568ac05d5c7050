/*
 * Drives the gacha panel view. It collects all available card boosts through the use case, pushes
 * the resulting slots, rewards and inventory refresh to the view, and reports what was credited to
 * the reward tracker. It also keeps a collect-with-video button state, derived from the ad space
 * status and the pro flag, and replays it onto the view. Any view call is skipped until
 * `onViewCreated` attaches a view. Watching a rewarded video ends in one of three outcomes: a
 * completed or failed video triggers the same collect, and a dismissed video only restores clicks.
 * `disposables` keeps the subscriptions until `onDestroyView`.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.CollectGachaEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTracker;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.utils.Logger;

import com.annimon.stream.Stream;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class GachaPanelPresenter implements GachaPanelContract.Presenter {

    private final CollectAvailableCardBoosts collectAvailableCardBoosts;
    private final GachaRewardTracker gachaRewardTracker;
    /**
     * May be null, and can be swapped through `setAdSpace`, so each read checks it for null first.
     */
    private AdSpace adSpace;
    private final CompositeDisposable disposables;
    private final AppVersion appVersion;

    /**
     * Kept apart from the view so `applyCollectWithVideoState` can replay the last decision onto a
     * view populated later; it starts as `HIDDEN`.
     */
    private CollectWithVideoState collectWithVideoState;
    /**
     * Null until `onViewCreated`; every method guards its view calls on this.
     */
    private GachaPanelContract.View view;
    /**
     * The ad space that already carries this presenter's observer, so it is registered only once.
     */
    private AdSpace observedAdSpace;

    public GachaPanelPresenter(CollectAvailableCardBoosts collectAvailableCardBoosts,
                               GachaRewardTracker gachaRewardTracker,
                               AdSpace adSpace) {
        Intrinsics.checkParameterIsNotNull(collectAvailableCardBoosts, "collectAvailableCardBoosts");
        Intrinsics.checkParameterIsNotNull(gachaRewardTracker, "gachaRewardTracker");
        this.collectAvailableCardBoosts = collectAvailableCardBoosts;
        this.gachaRewardTracker = gachaRewardTracker;
        this.adSpace = adSpace;
        disposables = new CompositeDisposable();
        // Looked up once at construction; `refreshCollectWithVideo` reads `isPro()` from it on
        // every refresh.
        appVersion = InstanceCache.get(AppVersion.class);
        collectWithVideoState = CollectWithVideoState.HIDDEN;
    }

    /**
     * Treats both a missing ad space and a null status as `DISABLED`, so callers never need their
     * own null check.
     */
    private AdStatus resolveAdStatus() {
        if (adSpace == null) return AdStatus.DISABLED;
        final AdStatus status = adSpace.status();
        return status != null ? status : AdStatus.DISABLED;
    }

    /**
     * This setter and the two after it record the new state first, then show it on the view only
     * if one is attached.
     */
    private void disableCollectWithVideoState() {
        collectWithVideoState = CollectWithVideoState.DISABLED;
        if (view != null) {
            view.disableCollectWithVideo();
        }
    }

    private void enableCollectWithVideoState() {
        collectWithVideoState = CollectWithVideoState.ENABLED;
        if (view != null) {
            view.enableCollectWithVideoIfAvailable();
        }
    }

    private void hideCollectWithVideoState() {
        collectWithVideoState = CollectWithVideoState.HIDDEN;
        if (view != null) {
            view.hideCollectWithVideo();
        }
    }

    /**
     * Any value other than `ENABLED` or `DISABLED` falls through to hiding the button.
     */
    private void applyCollectWithVideoState() {
        if (view == null) return;
        switch (collectWithVideoState) {
            case ENABLED:
                view.enableCollectWithVideoIfAvailable();
                break;
            case DISABLED:
                view.disableCollectWithVideo();
                break;
            case HIDDEN:
            default:
                view.hideCollectWithVideo();
        }
    }

    @Override
    public void collectAllGachaBoosts() {
        // Runs the collect use case on the schedulers from `RXUtils`. Both the success and error
        // paths re-enable clicks and hide loading, undoing `onGachaCollectWithVideo`.
        disposables.add(collectAvailableCardBoosts.invoke()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(new Consumer<List<CollectedCardBoost>>() {
                    @Override
                    public final void accept(List<CollectedCardBoost> response) {
                        // Both mappings walk `response` in the same order, so the slot list and
                        // reward list line up index by index; for three boosts each list has three
                        // entries.
                        final List<GachaCardSlotDTO> slots = Stream.of(response)
                                .map(SlotMapper.INSTANCE)
                                .toList();

                        final List<Reward> rewards = Stream.of(response)
                                .map(RewardMapper.INSTANCE)
                                .toList();

                        if (view != null) {
                            view.hideLoading();
                            Intrinsics.checkParameterIsNotNull(rewards, "rewards");
                            view.launchCollectWithVideoAnimation(rewards);
                            Intrinsics.checkParameterIsNotNull(slots, "slots");
                            view.refreshSlots(slots);
                            view.refreshInventory();
                            view.enableClicks();
                            // Only the view is changed here; `collectWithVideoState` keeps its
                            // value, so a later `applyCollectWithVideoState` can turn the button
                            // back on.
                            view.disableCollectWithVideo();
                        }
                        // Tracking runs even when no view is attached.
                        trackCollectedBoosts(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        if (view != null) {
                            view.hideLoading();
                            view.refreshInventory();
                            view.enableClicks();
                        }
                    }
                }));
    }

    @Override
    public void disableClicks() {
        if (view != null) {
            view.disableClicks();
        }
    }

    @Override
    public void enableClicks() {
        if (view != null) {
            view.enableClicks();
        }
    }

    public final AdSpace getAdSpace() {
        return adSpace;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending collect and the countdown subscription, so neither callback runs after
        // the view is gone.
        disposables.dispose();
    }

    /**
     * Clicks are blocked before the ad is shown; a collect result or a dismiss turns them back on.
     */
    @Override
    public void onGachaCollectWithVideo() {
        disableClicks();
        trackVideoRewardButtonClick();
        showCollectVideoAd();
    }

    @Override
    public void onPopulateGachaPanel(CountdownTimer countDownTimer) {
        Intrinsics.checkParameterIsNotNull(countDownTimer, "countDownTimer");
        // The stored state is replayed before subscribing, so the view starts from the last
        // decision. After that, each finished-slot event enables the button on the view, without
        // changing the stored state.
        applyCollectWithVideoState();
        disposables.add(countDownTimer
                .getObservable()
                .compose(RXUtils.applySchedulers())
                .filter(FinishedSlotFilter.INSTANCE)
                .subscribe(new Consumer<CountdownTimer.CountDownTimerEvent>() {
                    @Override
                    public final void accept(CountdownTimer.CountDownTimerEvent event) {
                        if (view != null) {
                            view.enableCollectWithVideoIfAvailable();
                        }
                    }
                })
        );
    }

    @Override
    public void onStop() {
        if (view != null) {
            view.onStop();
        }
    }

    @Override
    public void onViewCreated(GachaPanelContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    @Override
    public void refresh() {
        refreshCollectWithVideo();
    }

    /**
     * A new ad space differs from `observedAdSpace`, so it gets its own observer on the next
     * `showCollectVideoAd`.
     */
    public final void setAdSpace(AdSpace adSpace) {
        this.adSpace = adSpace;
    }

    // Only boosts that carry a reward are tracked and counted.
    private final void trackCollectedBoosts(List<CollectedCardBoost> response) {
        // The consumer raises this counter while the stream runs, and it is read afterwards. For
        // example, with three boosts of which two have a non-null second component, two prize
        // events are sent and `collectGacha` receives 2.
        AtomicInteger creditedCounter = new AtomicInteger(0);
        Stream.of(response)
                .filter(RewardPresentFilter.INSTANCE)
                .forEach(new PrizeTrackingConsumer(creditedCounter));
        trackCollectGacha(creditedCounter.get());
    }

    /**
     * `AVAILABLE` enables the button and `UNAVAILABLE` disables it; any other status, or no ad
     * space at all, hides it.
     */
    private final void updateCollectWithVideoFromAdStatus() {
        final AdStatus adStatus = adSpace != null ? adSpace.status() : null;

        if (adStatus != null) {
            switch (adStatus) {
                case AVAILABLE:
                    enableCollectWithVideoState();
                    break;
                case UNAVAILABLE:
                    disableCollectWithVideoState();
                    break;
                default:
                    hideCollectWithVideoState();
            }
        } else {
            hideCollectWithVideoState();
        }
    }

    /**
     * A completed video and a failed show both lead to the same collect, so the boosts are granted
     * either way.
     */
    private final void onVideoRewardCompleted() {
        Logger.d("VIDEO_AD", "El usuario ha terminado de ver el video de Gacha");
        collectAllGachaBoosts();
    }

    /**
     * A dismissed video collects nothing; it only undoes the blocked clicks and the loading shown
     * before the ad.
     */
    private final void onVideoRewardDismissed() {
        Logger.d("VIDEO_AD", "Se hizo dismiss del video reward de Gacha");
        enableClicks();

        if (view != null) {
            view.hideLoading();
        }
    }

    private final void onVideoRewardFailed() {
        Logger.d("VIDEO_AD", "Falló el video reward de Gacha");
        collectAllGachaBoosts();
    }

    private final void showCollectVideoAd() {
        if (view != null) {
            view.showLoading();
        }
        if (view != null) {
            // Called before the ad is shown, so the refresh that the video can trigger is held
            // back once.
            view.blockOneRefresh();
        }

        // Compared by identity, so showing the same ad space again does not add a second observer
        // and repeat collects.
        if (adSpace != null && adSpace != observedAdSpace) {
            observedAdSpace = adSpace;
            adSpace.addObserver(new Observer<AdSpaceEvent>() {
                @Override
                public void notify(AdSpaceEvent adSpaceEvent) {
                    Intrinsics.checkExpressionValueIsNotNull(adSpaceEvent, "event");
                    // Event types other than these three are ignored.
                    switch (adSpaceEvent.getType()) {
                        case COMPLETED:
                            onVideoRewardCompleted();
                            break;
                        case CANCELED:
                            onVideoRewardDismissed();
                            break;
                        case FAILED_SHOW:
                            onVideoRewardFailed();
                            break;
                    }
                }
            });
        }
        // The observer is registered once per ad space, before show(), so events raised while
        // showing are not missed.
        if (adSpace != null) {
            adSpace.show();
        }
    }

    private final void trackCollectGacha(int creditedCardBoosts) {
        // The count is the number of boosts that passed `RewardPresentFilter`, not the size of the
        // whole response.
        gachaRewardTracker.collectGacha(CollectGachaEvent.Companion.fromDashboardPanel(creditedCardBoosts));
    }

    private final void trackVideoRewardButtonClick() {
        gachaRewardTracker.videoRewardButtonClicked();
    }

    /**
     * A pro app always ends hidden. Otherwise the final state comes from
     * `updateCollectWithVideoFromAdStatus`; a `DISABLED` status is hidden by both the first check
     * and that method's default branch.
     */
    private final void refreshCollectWithVideo() {
        if (resolveAdStatus() == AdStatus.DISABLED) {
            hideCollectWithVideoState();
        }

        if (appVersion.isPro()) {
            hideCollectWithVideoState();
        } else {
            updateCollectWithVideoFromAdStatus();
        }
    }

}
