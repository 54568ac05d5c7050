/*
 * Lives variant of the mini shop dialog that adds two free ways to get a life: asking social
 * friends for a life gift and watching a rewarded video. After the base view is set up,
 * onViewCreated builds the dependencies, loads and preloads the video ad space, wires the buttons,
 * shows the video button when an ad is available and subscribes to the global video reward
 * notifier. A completed video, from either the ad space observer or the notifier, posts
 * onRewardCompleted to the main thread, which grants one life and closes the dialog; failures and
 * cancellations hide the video button and show a toast. Purchases additionally flag the dashboard
 * for refresh.
 */
package com.drabenex.preguntados.ui.shop.minishop2.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.annimon.stream.Optional;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.errortracker.ErrorTracker;
import com.drabenex.gamescommon.gifting.dto.GiftItemDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.domain.action.AddSingleLife;
import com.drabenex.preguntados.economy.infrastructure.factory.EconomyActionFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.styleguide.button.VideoRewardButton;
import com.drabenex.preguntados.ui.dialog.DialogFacebookUtils;
import com.drabenex.preguntados.ui.dialog.DialogFacebookUtilsFactory;
import com.drabenex.preguntados.ui.shop.minishop.MiniShopProductMapper;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

public class LivesMiniShopDialogFragment extends MiniShopFragment {

    /**
     * Argument key for the turn-finished flag written by newInstance, read by isTurnFinished and
     * forwarded to the presenter.
     */
    private static final String KEY_PARAM_TURN_FINISHED = "turn_finished";
    private static final String LOG_TAG = "LivesMiniShopDialogFragment";

    private View askFriendsButton;
    private VideoRewardButton watchVideoButton;

    /**
     * Stays empty until loadVideoSpace runs, and stays empty if no ad space is created; then the
     * status reads DISABLED and the show and observer calls are skipped.
     */
    private Optional<AdSpace> videoSpace = Optional.empty();

    private AddSingleLife addSingleLife;
    /**
     * Created in initDependencies; holds the life-grant and reward-event subscriptions so
     * onDestroy can dispose them together.
     */
    private CompositeDisposable compositeDisposable;
    private AdRewardTracker adRewardStatusTracker;

    private DialogFacebookUtils mFacebookUtils;
    private PreguntadosDataSource preguntadosDataSource;
    /**
     * Main-looper handler used to move ad callbacks onto the UI thread before they touch views.
     */
    private Handler mainHandler;
    private PreguntadosAnalytics analytics;

    /**
     * Static so it can be passed as a method reference to the ad space builder; it sets the
     * placement for the life pop-up.
     */
    public static void configureLifePlacement(FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("life-pop-up");
    }

    /**
     * The ask-friends button is made visible unconditionally, while the watch-video button keeps
     * its layout visibility until updateWatchVideoButton sees an available ad.
     */
    private void bindViews(View view) {
        askFriendsButton = view.findViewById(R.id.minishop_ask_facebook_friends_button);
        watchVideoButton = view.findViewById(R.id.watch_video_button);

        askFriendsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the flag in the arguments Bundle, which Android keeps when the fragment is recreated,
     * instead of in a field.
     */
    public static LivesMiniShopDialogFragment newInstance(boolean turnFinished) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_PARAM_TURN_FINISHED, turnFinished);

        LivesMiniShopDialogFragment livesMiniShopDialogFragment = new LivesMiniShopDialogFragment();
        livesMiniShopDialogFragment.setArguments(args);
        return livesMiniShopDialogFragment;
    }

    @Override
    public MiniShopProductMapper getConfiguration() {
        return MiniShopProductMapper.MINISHOP_LIVES;
    }

    public final void setButtonListeners() {
        watchVideoButton.setOnClickListener(this::onWatchVideoClicked);
        askFriendsButton.setOnClickListener(this::onAskFriendsClicked);
    }

    /**
     * Order matters: mainHandler is created before loadVideoSpace because the observer registered
     * there posts through it, and compositeDisposable must exist before observeVideoRewardEvents
     * and any life grant add to it.
     */
    public final void initDependencies() {
        mainHandler = new Handler(Looper.getMainLooper());
        analytics = new PreguntadosAnalytics(getContext());
        adRewardStatusTracker = AdRewardTrackerFactory.createWithStatus(getContext());
        mFacebookUtils = DialogFacebookUtilsFactory.create();
        loadVideoSpace();
        addSingleLife = EconomyActionFactory.createAddSingleLife();
        compositeDisposable = new CompositeDisposable();
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    public final void refreshDashboard() {
        preguntadosDataSource.setUpdateDashboard();
    }

    /**
     * Precondition: the fragment was built through newInstance; without arguments getArguments()
     * is null and this throws.
     */
    public final boolean isTurnFinished() {
        return getArguments().getBoolean(KEY_PARAM_TURN_FINISHED);
    }

    public final Observer<AdSpaceEvent> createAdSpaceObserver() {
        return this::onAdSpaceEvent;
    }

    /**
     * Maps a present ad space to its current status and falls back to DISABLED when there is none.
     */
    @NotNull
    public final AdStatus getVideoAdStatus() {
        return videoSpace
                .map(AdSpace::status)
                .orElse(AdStatus.DISABLED);
    }

    /**
     * Requests the rewarded fullscreen space with the life placement, then attaches the observer
     * before preloading so events raised by the preload reach onAdSpaceEvent.
     */
    public final void loadVideoSpace() {
        videoSpace = AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", getActivity(), LivesMiniShopDialogFragment::configureLifePlacement);
        videoSpace.ifPresent(this::addAdSpaceObserver);
        videoSpace.ifPresent(AdSpace::preload);
    }

    public final void onWatchVideoClicked(View view) {
        watchVideoButton();
    }

    public final void onAskFriendsClicked(View view) {
        inviteFriendsForLives();
    }

    /**
     * COMPLETED is posted to the main thread; FAILED_LOAD and CANCELED both end in
     * postVideoUnavailable; any other event type is ignored.
     */
    public final void onAdSpaceEvent(AdSpaceEvent adSpaceEvent) {
        if (adSpaceEvent.getType().equals(AdSpaceEventType.COMPLETED)) {
            mainHandler.post(this::onRewardCompleted);
        } else if (adSpaceEvent.getType().equals(AdSpaceEventType.FAILED_LOAD)) {
            postVideoUnavailable();
            Logger.d(LOG_TAG, "Failed to show rewarded video ad.");
        } else if (adSpaceEvent.getType().equals(AdSpaceEventType.CANCELED)) {
            postVideoUnavailable();
            Logger.d(LOG_TAG, "Video ad has been dismissed.");
        }
    }

    public final void addAdSpaceObserver(AdSpace adSpace) {
        adSpace.addObserver(createAdSpaceObserver());
    }

    /**
     * On a failed grant the dialog still closes, no life is added, and the message goes to the
     * error tracker as a breadcrumb.
     */
    public final void onAddSingleLifeError(Throwable throwable) {
        dismissDialog();
        ErrorTracker.leaveBreadcrumb("Failed to add single life: " + throwable.getMessage());
    }

    public final void onLoadingFailed() {
        hideWatchVideoButton();
        showLoadingErrorMessage();
    }

    /**
     * Callers post this through mainHandler to honour the main-thread annotation; the spinner
     * stops now, while the dialog closes only when the grant finishes.
     */
    @MainThread
    public final void onRewardCompleted() {
        addSingleLifeReward();
        watchVideoButton.hideLoading(true);
    }

    public final void updateDashboardAfterPurchase() {
        refreshDashboard();
    }

    /**
     * Runs the grant on the IO scheduler and delivers the result on the main thread; success
     * dismisses the dialog and errors go to onAddSingleLifeError, and keeping the subscription in
     * compositeDisposable stops callbacks after onDestroy.
     */
    public final void addSingleLifeReward() {
        compositeDisposable.add(addSingleLife
                .invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dismissDialog, this::onAddSingleLifeError));
    }

    /**
     * Handles the same three outcomes as onAdSpaceEvent, but from the global reward notifier:
     * COMPLETED grants the life, DISMISSED and FAILED mark the video unavailable.
     */
    public final void onVideoRewardEvent(VideoRewardEvent videoRewardEvent) {
        switch (videoRewardEvent) {
            case COMPLETED:
                mainHandler.post(this::onRewardCompleted);
                break;
            case DISMISSED:
                postVideoUnavailable();
                Logger.d(LOG_TAG, "Video ad has been dismissed.");
                break;
            case FAILED:
                postVideoUnavailable();
                Logger.d(LOG_TAG, "Failed to show rewarded video ad.");
                break;
        }
    }

    /**
     * dismissAllowingStateLoss lets asynchronous callbacks close the dialog even after the host
     * has saved its state, where a plain dismiss would throw.
     */
    public final void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
     */
    public final void hideWatchVideoButton() {
        watchVideoButton.hideLoading(true);
        watchVideoButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The toast is skipped when the fragment is not visible, so a late failure does not show a
     * message over another screen.
     */
    public final void showLoadingErrorMessage() {
        if (isVisible()) {
            Toast.makeText(getActivity(), getString(R.string.loading_error_txt), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_dialog_fragment_lives_minishop, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending grant and reward callbacks from reaching a fragment being
        // destroyed.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Logs a refill intent with the social source, then opens the friend gift request for a life.
     */
    public void inviteFriendsForLives() {
        analytics.trackLivesRefillIntentEvent("social", "minishop");
        mFacebookUtils.showAskGiftFacebook(this, GiftItemDTO.GiftType.LIFE);
    }

    /**
     * The base class notifies the purchase listener first; the dashboard flag is set afterwards.
     */
    @Override
    public void onPurchaseSuccess(Product product) {
        super.onPurchaseSuccess(product);
        updateDashboardAfterPurchase();
    }

    /**
     * Shows the spinner and logs a watch-video intent before showing the ad; the outcome arrives
     * later through the ad space or notifier callbacks.
     */
    public void watchVideoButton() {
        watchVideoButton.showLoading();
        analytics.trackLivesRefillIntentEvent("watch_video", "minishop");
        videoSpace.ifPresent(AdSpace::show);
    }

    /**
     * Only reveals the button on AVAILABLE; other statuses leave its visibility as it was.
     */
    public final void updateWatchVideoButton(AdStatus status) {
        if (status == AdStatus.AVAILABLE) {
            watchVideoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the status once so the button state and the tracked event agree.
     */
    public final void refreshVideoStatus() {
        AdStatus adStatus = getVideoAdStatus();

        updateWatchVideoButton(adStatus);
        trackAdRewardStatus(adStatus);
    }

    /**
     * Events are observed on the main thread and the subscription is kept in compositeDisposable
     * for disposal in onDestroy.
     */
    public final void observeVideoRewardEvents() {
        compositeDisposable.add(VideoRewardEventNotifier
                .INSTANCE
                .observable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVideoRewardEvent));
    }

    /**
     * Tracks the ad status for the mini shop placement and the lives reward type.
     */
    public final void trackAdRewardStatus(AdStatus status) {
        AdRewardStatusEvent event = new AdRewardStatusEvent(
                AdPlacement.miniShop(),
                AdRewardType.lives(),
                status);

        adRewardStatusTracker.trackStatusEvent(event);
    }

    /**
     * super runs first so the base class binds its views and creates the presenter; then
     * dependencies must exist before buttons are wired, and the views must be bound before
     * refreshVideoStatus touches the watch-video button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDependencies();
        bindViews(view);
        setButtonListeners();
        refreshVideoStatus();
        observeVideoRewardEvents();
    }

    /**
     * onLoadingFailed changes views, so it is posted to the main thread whatever thread the ad
     * event came from.
     */
    public final void postVideoUnavailable() {
        mainHandler.post(this::onLoadingFailed);
    }

    @Override
    public MiniShopContract.Presenter createPresenter() {
        // Uses the activity rather than the context, and passes the turn-finished flag from the
        // arguments.
        return MiniShopFactory.provideMiniShopLivesPresenter(getActivity(), this, isTurnFinished());
    }
}
