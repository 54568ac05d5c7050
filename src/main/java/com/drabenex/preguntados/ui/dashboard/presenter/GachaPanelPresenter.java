/*
 * Runs the gacha panel's collect-with-video flow and its card boost collection. refresh decides
 * whether the video option is hidden, disabled or enabled, stores the result in videoState and
 * pushes it to the view; onPopulateGachaPanel replays the stored state and subscribes to the
 * countdown timer. A video click disables clicks, records the click and plays a rewarded video;
 * completion or failure collects all boosts, while dismissal re-enables clicks. The view is
 * attached through onViewCreated and can be null before that, so every view call is guarded; all
 * subscriptions share one CompositeDisposable that onDestroyView disposes.
 */
package com.drabenex.preguntados.ui.dashboard.presenter;

import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.CollectGachaEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTracker;
import com.drabenex.preguntados.ads.v2.infrastructure.NoRewardedAdsABTestServiceFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.utils.Logger;

import com.annimon.stream.Stream;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class GachaPanelPresenter implements GachaPanelContract.Presenter {

    private final CollectAvailableCardBoosts collectBoosts;
    private final CompositeDisposable disposables;
    private final GachaRewardTracker rewardTracker;
    /**
     * Starts as HIDDEN and changes only in checkVideoAvailability and updateVideoStatus; it stays
     * set when the view is replaced, so the control can be redrawn.
     */
    private CollectWithVideoState videoState;
    /**
     * Not final: setVideoProvider can replace it, and later availability checks and video plays
     * use whichever provider is current at that time.
     */
    private VideoProvider videoProvider;
    private final AppVersion appVersion;
    /**
     * Null until onViewCreated; each use copies it to a local and checks it for null first.
     */
    GachaPanelContract.View view;

    public GachaPanelPresenter(CollectAvailableCardBoosts collectAvailableCardBoosts,
            GachaRewardTracker gachaRewardTracker,
            VideoProvider videoProvider) {
        this.collectBoosts = collectAvailableCardBoosts;
        this.rewardTracker = gachaRewardTracker;
        this.videoProvider = videoProvider;
        disposables = new CompositeDisposable();
        appVersion = InstanceCache.get(AppVersion.class);
        videoState = CollectWithVideoState.HIDDEN;
    }

    private void updateCollectWithVideoView() {
        GachaPanelContract.View gachaView = this.view;
        if (gachaView != null) {
            // The default branch covers HIDDEN, the only state other than ENABLED and DISABLED,
            // and hides the control.
            switch (videoState) {
                case ENABLED:
                    gachaView.enableCollectWithVideoIfAvailable();
                    break;
                case DISABLED:
                    gachaView.disableCollectWithVideo();
                    break;
                default:
                    gachaView.hideCollectWithVideo();
                    break;
            }
        }
    }

    private void onRewardVideoCompleted() {
        Logger.d("VIDEO_AD", "El usuario ha terminado de ver el video de Gacha");
        // A completed video collects the boosts; clicks are not re-enabled here, unlike the
        // dismiss path.
        collectAllGachaBoosts();
    }

    private void onRewardVideoDismissed() {
        Logger.d("VIDEO_AD", "Se hizo dismiss del video reward de Gacha");
        // Dismissal collects nothing, so this path releases the clicks and the loading indicator
        // that showRewardVideo turned on.
        enableClicks();
        GachaPanelContract.View gachaView = this.view;
        if (gachaView != null) {
            gachaView.hideLoading();
        }
    }

    // Boosts are still collected when the video fails.
    private void onRewardVideoFailed() {
        Logger.d("VIDEO_AD", "Fall\u00f3 el video reward de Gacha");
        collectAllGachaBoosts();
    }

    private void updateVideoStatus() {
        // Status is requested under the same gacha-2x key that is used to play the video. Only
        // Available enables the control, Unavailable disables it, and any other status hides it.
        switch (videoProvider.rewardedStatus("gacha-2x")) {
            case Available:
                videoState = CollectWithVideoState.ENABLED;
                GachaPanelContract.View gachaView = this.view;
                if (gachaView != null) {
                    gachaView.enableCollectWithVideoIfAvailable();
                }
                break;
            case Unavailable:
                videoState = CollectWithVideoState.DISABLED;
                GachaPanelContract.View gachaView1 = this.view;
                if (gachaView1 != null) {
                    gachaView1.disableCollectWithVideo();
                }
                break;
            default:
                videoState = CollectWithVideoState.HIDDEN;
                GachaPanelContract.View gachaView2 = this.view;
                if (gachaView2 != null) {
                    gachaView2.hideCollectWithVideo();
                }
                break;
        }
    }

    private void showRewardVideo() {
        GachaPanelContract.View gachaView = this.view;
        if (gachaView != null) {
            // Both calls happen before showVideo, so they are already in place even if the
            // provider reports back immediately.
            gachaView.showLoading();
        }
        GachaPanelContract.View gachaView1 = this.view;
        if (gachaView1 != null) {
            gachaView1.blockOneRefresh();
        }
        videoProvider.showVideo(new VideoProvider.VideoListener() {
            @Override public void onVideoCompleted() {
                onRewardVideoCompleted();
            }

            @Override public void onVideoDismissed() {
                onRewardVideoDismissed();
            }

            @Override public void onVideoFailed() {
                onRewardVideoFailed();
            }
        }, "gacha-2x");
    }

    private void trackVideoRewardClick() {
        rewardTracker.videoRewardButtonClicked();
    }

    private void checkVideoAvailability() {
        // Checks run in order: the rewarded-disabled test first, then the pro build, and the
        // provider's status is consulted only when neither applies. Example: a pro build with
        // rewards not disabled ends as HIDDEN without calling the provider.
        if (NoRewardedAdsABTestServiceFactory.createService().rewardedDisabled("gacha-2x")) {
            videoState = CollectWithVideoState.HIDDEN;
            GachaPanelContract.View gachaView = this.view;
            if (gachaView != null) {
                gachaView.hideCollectWithVideo();
            }
        } else {
            if (appVersion.isPro()) {
                videoState = CollectWithVideoState.HIDDEN;
                GachaPanelContract.View gachaView = this.view;
                if (gachaView != null) {
                    gachaView.hideCollectWithVideo();
                }
            } else {
                updateVideoStatus();
            }
        }
    }

    @Override public void collectAllGachaBoosts() {
        // Both consumers receive this presenter. After onDestroyView the composite is disposed, so
        // a collect started later is disposed as soon as it is added.
        disposables.add(collectBoosts.invoke()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(new CollectBoostsSuccessConsumer(this), new CollectBoostsErrorConsumer(this)));
    }

    @Override public void disableClicks() {
        GachaPanelContract.View gachaView = this.view;
        if (gachaView != null) {
            gachaView.disableClicks();
        }
    }

    @Override public void enableClicks() {
        GachaPanelContract.View gachaView = this.view;
        if (gachaView != null) {
            gachaView.enableClicks();
        }
    }


    public final VideoProvider getVideoProvider() {
        return videoProvider;
    }

    @Override public void onDestroyView() {
        disposables.dispose();
    }

    @Override public void onGachaCollectWithVideo() {
        // Clicks are disabled before the click is tracked and the video plays; this class turns
        // them back on only in the dismiss path.
        disableClicks();
        trackVideoRewardClick();
        showRewardVideo();
    }

    @Override public void onPopulateGachaPanel(DashboardCountDownTimer countDownTimer) {
        // The stored state is replayed first, so a newly populated panel shows the last known
        // video state even before refresh runs again.
        updateCollectWithVideoView();
        // Each call adds another timer subscription, and all of them stay active until
        // onDestroyView.
        disposables.add(countDownTimer.getObservable()
                .compose(RXUtils.applySchedulers())
                .filter(CountDownTimerFilter.INSTANCE)
                .subscribe(new CountDownTimerConsumer(this)));
    }

    @Override public void onStop() {
        GachaPanelContract.View gachaView = this.view;
        if (gachaView != null) {
            gachaView.onStop();
        }
    }

    @Override public void onViewCreated(GachaPanelContract.View view) {
        this.view = view;
    }

    @Override public void refresh() {
        checkVideoAvailability();
    }

    public final void setVideoProvider(VideoProvider videoProvider) {
        this.videoProvider = videoProvider;
    }

    void trackGachaPrizeEvents(List<CollectedCardBoost> collectedCardBoosts) {
        // A mutable holder lets the counter object add to the total, since a local int cannot be
        // changed from inside it.
        AtomicInteger gachaPrizeAmount = new AtomicInteger(0);
        Stream.of(collectedCardBoosts)
                .filter(CollectedBoostFilter.INSTANCE)
                .forEach(new CollectedBoostCounter(gachaPrizeAmount));
        // With an empty list, or when no boost passes the filter, the count stays 0 and a collect
        // event with 0 is still tracked.
        trackCollectGacha(gachaPrizeAmount.get());
    }

    private void trackCollectGacha(int gachaPrizeAmount) {
        rewardTracker.collectGacha(CollectGachaEvent.Companion.fromDashboardPanel(gachaPrizeAmount));
    }
}
