/*
 * Dashboard view that shows the gacha card slots and their boosts. Slot taps lead to boost
 * redemption, the card details dialog or card replacement, and a collect-with-video button carries
 * a badge counting ready slots. Construction creates the presenter, services and a CountdownTimer,
 * then inflates the layout and populates the slots from the GachaManager. Redeeming runs an
 * animation in a fragment added to the activity's mainContent container; a must-collect animation
 * then posts the reward through GachaManager while the callbacksEnabled flag blocks most taps.
 * onResume loads sounds, subscribes to video reward events and resumes the presenter; onPause
 * clears those subscriptions.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.gacha.card.GachaOwnedCardsActivity;
import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelContract;
import com.drabenex.preguntados.gacha.panel.presentation.view.DashboardGachaCardSlotView;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlotView;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlotsContainer;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaRedeemAnimationFragment;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaRedeemAnimationLayerView;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.styleguide.button.VideoRewardButton;
import com.drabenex.preguntados.styleguide.loading.LoadingExtensionsKt;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class GachaPanel extends RelativeLayout implements AnimationController, GachaPanelContract.View {

    /**
     * Fragment tag used when showing the card description dialog.
     */
    public final static String cardDescriptionDialogTag = "dialog_card_description";

    private RelativeLayout viewMoreLayout;
    private GachaCardSlotsContainer cardContainer;
    private LinearLayout gachaPanelContainer;
    private CustomLinearButton getMoreCardsButton;
    private View collectButtonContainer;
    private VideoRewardButton collectWithVideoButton;
    private FrameLayout collectWithVideoButtonBadge;
    private CustomFontTextView collectWithVideoButtonBadgeText;
    private VibratorPlayer vibratorPlayer;
    private PanelPresenter presenter;
    /**
     * Gate checked by the slot, collect and machine room handlers. redeemBoostForSlot clears it,
     * and the collect request sets it again on success or error.
     */
    private boolean callbacksEnabled = true;
    private Dialog loadingView;
    private GachaManager gachaManager;
    private CountdownTimer countdownTimer;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private PreguntadosAnalytics preguntadosAnalytics;
    private AppVersion appVersion;

    public GachaPanel(final Context context) {
        super(context);
        init();
    }

    public GachaPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GachaPanel(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Services come first because inflateViews ends in populatePanel, which uses the presenter,
     * the timer and the GachaManager. In the reverse order those fields would still be null when
     * the container and presenter receive them.
     */
    private void init() {
        initPresenterAndServices();
        inflateViews();
    }

    private void initPresenterAndServices() {
        // getActivity casts the view's context, so the panel must be created with a
        // FragmentActivity context.
        this.presenter = GachaPanelFactory.createPresenter(this, getActivity());
        this.vibratorPlayer = VibratorPlayerFactory.create();
        this.preguntadosAnalytics = new PreguntadosAnalytics(AndroidComponentsFactory.provideContext());
        this.appVersion = InstanceCache.get(AppVersion.class);
        this.countdownTimer = new CountdownTimer(AndroidComponentsFactory.provideContext());
        this.gachaManager = GachaFactory.getGachaManager();
    }

    public final boolean isNotPro() {
        return !appVersion.isPro();
    }

    private void bindCardContainerListeners() {
        // The container builds each slot through createCardSlotView, so every slot is a
        // DashboardGachaCardSlotView, which the cast in getCardSlotView relies on.
        cardContainer.initViews(this::createCardSlotView);
        cardContainer.setCallbacks(this::onCardSlotClicked);
    }

    @NonNull
    public final View createCardSlotView() {
        return new DashboardGachaCardSlotView(getContext());
    }

    private void setupViews() {
        bindContainerClick();
        bindCardContainerListeners();
        this.setupAccessibility();
        this.setupMoreCardsButton();
        this.populatePanel();
    }

    public final void onGachaPanelClick(View v) {
        openAlbum();
    }

    public final void onMoreCardsClick(View v) {
        openMachineRoom();
    }

    public final void onCollectWithVideoDisabledClick(View v) {
        showCollectNotAvailable();
    }

    public final void onCollectWithVideoEnabledClick(View v) {
        onGachaCollectWithVideo();
    }

    public final void onVideoRewardLoaded(VideoRewardEvent videoRewardEvent) {
        presenter.refresh();
    }

    public final void launchMustCollectAnimation(int cardSlot) {
        launchRedeemAnimation(cardSlot, true, null, 0L);
    }

    public final void loadGachaSounds() {
        // Loads the whole gacha sound set on the io scheduler, with no result or error handler.
        // The disposable is kept so that onPause cancels a load still running. Each onResume
        // starts a new load.
        Disposable disposable = SoundsModule.Sounds.load(getApplicationContext(), "gacha",
                GachaSound.getAllSounds(), Schedulers.io())
                .subscribe();

        subscriptions.add(disposable);
    }

    public final void bindContainerClick() {
        gachaPanelContainer.setOnClickListener(view -> onGachaPanelClick(view));
    }

    public DashboardGachaCardSlotView getCardSlotView(int cardSlot) {
        return (DashboardGachaCardSlotView) this.cardContainer.getCardSlotView(cardSlot);
    }

    public GachaManager getGachaManager() {
        return gachaManager;
    }

    @Override
    public void refreshSlots(@NotNull List<GachaCardSlotDTO> listSlotDTO) {
        // The manager is updated first because refreshCardSlots redraws the container from the
        // manager's state.
        this.gachaManager.updateGachaCardSlots(listSlotDTO);
        refreshCardSlots();
    }

    public void onResume() {
        // Paired with onPause, which clears the subscriptions added here and in loadGachaSounds.
        loadGachaSounds();
        subscribeVideoRewards();
        this.presenter.onResume();
    }

    public void onPause() {
        unsubscribeAll();
    }

    @Override
    public void onStop() {
        //nothing
    }

    public final void setupAccessibility() {
        // Only the panel itself is marked not important for accessibility. The header gets a
        // combined description: the album string, then ". ", then the view-more string.
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.viewMoreLayout.setContentDescription(getResources().getString(R.string.album) + ". " + getResources().getString(R.string.view_more));
    }

    public final void setupMoreCardsButton() {
        getMoreCardsButton.setOnClickListener(v -> {
            onMoreCardsClick(v);
        });
        getMoreCardsButton.setContentDescription(getResources().getString(R.string.get_more_cards));
    }

    /**
     * Taps are routed by slot state. An equipped slot whose boost is ready is redeemed, an
     * equipped slot not yet ready opens its description dialog, and an unequipped slot opens the
     * owned-cards screen to equip one. Taps are ignored while callbacks are disabled.
     */
    public void onCardSlotClicked(int cardSlot) {
        if (areCallbacksEnabled()) {
            DashboardGachaCardSlotView slotView = getCardSlotView(cardSlot);

            if (slotView.getGachaCardSlot().isEquipped()) {
                if (slotView.getGachaCardSlot().isBoostReady()) {
                    redeemBoostForSlot(cardSlot);
                } else {
                    showCardDescription(cardSlot, slotView);
                }
            } else {
                openOwnedCards(cardSlot);
            }
        }
    }

    private GachaCardDescriptionDialog.Callbacks getGachaCardDescriptionCallbacks() {
        return new GachaCardDescriptionDialog.Callbacks() {
            @Override
            public void onViewReady() {
                //nothing
            }

            @Override
            public void onCardReplacement(int slotToEquip) {
                // Uses the same request code as openOwnedCards, so the activity receives both
                // launches under one code.
                GachaPanel.this.getActivity().startActivityForResult(
                        GachaOwnedCardsActivity.getIntent(GachaPanel.this.getContext(), slotToEquip),
                        156);
            }

            @Override
            public void onCloseCardDescription() {
                //nothing
            }

            @Override
            public void needRefreshGachaView() {
                //nothing
            }
        };
    }

    public final void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the layout to this view. The findViewById lookups below depend on it, and
        // setupViews must run only after they are assigned.
        inflater.inflate(R.layout.list_item_dashboard_gacha_panel, this, true);
        viewMoreLayout = findViewById(R.id.gacha_panel_header);
        cardContainer = findViewById(R.id.gacha_panel_card_container);
        gachaPanelContainer = findViewById(R.id.gacha_panel_container);
        getMoreCardsButton = findViewById(R.id.gacha_panel_more_card_button);
        collectButtonContainer = findViewById(R.id.gacha_collect_button_container);
        collectWithVideoButton = findViewById(R.id.gacha_panel_collect_with_video_button);
        collectWithVideoButtonBadge = findViewById(R.id.gacha_collect_with_video_badge);
        collectWithVideoButtonBadgeText = findViewById(R.id.badge_text);
        // The loading dialog is built from the activity, which again requires a FragmentActivity
        // context.
        loadingView = LoadingExtensionsKt.createLoadingAlert(getActivity());
        setupViews();
    }

    public void refreshCardSlots() {
        cardContainer.populateCards(this.gachaManager);
        // The badge is recomputed after every repopulation because the ready slot count may have
        // changed.
        updateCollectBadge();
    }

    public final void redeemBoostForSlot(int slot) {
        // Clicks stay disabled through the animation and are re-enabled only by the collect
        // request's success or error callback.
        disableClicks();
        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REDEEM, GachaPanel::unit);
        this.vibratorPlayer.vibrate(getApplicationContext(), 200);
        launchMustCollectAnimation(slot);
    }

    /**
     * Completion callback passed to SoundsModule.Sounds.play; it only returns Unit.INSTANCE.
     */
    public static Unit unit() {
        return Unit.INSTANCE;
    }

    public void populatePanel() {
        // The same timer instance goes to the container and then to the presenter, so both share
        // one tick loop.
        cardContainer.setCountDownTimer(countdownTimer);
        cardContainer.populateCards(this.gachaManager);
        this.presenter.onPopulateGachaPanel(countdownTimer);
    }

    public final void collectSlotReward(int slot) {
        // On success, the card is read back from the slot view for analytics, and the number of
        // slots still ready is passed to the presenter.
        this.getGachaManager().collectGachaCardReward(slot, getActivity(), new GachaManager.GachaPostCallbacks() {
            @Override
            public void onGachaPostSuccess() {
                enableClicks();
                GachaCardDTO gachaCardDTO = GachaPanel.this.getCardSlotView(slot).getGachaCardSlot().getGachaCard();
                PreguntadosAnalytics.trackGachaCollectPrizeEvent(GachaPanel.this.getContext(), gachaCardDTO);
                long readyCardsSlotCount = cardContainer.getReadySlotCount();
                GachaPanel.this.presenter.onCardCollected((int) readyCardsSlotCount);
            }

            @Override
            public void onGachaPostError() {
                enableClicks();
            }
        });
        // Runs once collectGachaCardReward returns, whichever callback later fires.
        refreshCardSlots();
    }

    public void launchRedeemAnimation(int slot, boolean mustCollect, Reward reward, long delay) {
        // Every redeem animates from the slot's ready-boost image. The boost shown may have its
        // amount taken from a reward.
        ImageView animationImageView = getCardSlotView(slot).getBoostReadyAnimationImage();
        GachaBoostDTO currentBoost = buildBoost(slot, reward);
        runRedeemAnimation(slot, mustCollect, delay, animationImageView, currentBoost);
    }

    @NonNull
    public final GachaBoostDTO buildBoost(int slot, Reward reward) {
        GachaBoostDTO currentBoost = getCardSlotView(slot).getGachaCardSlot().getGachaCard().getBoost();

        // Types are compared by name(), so a reward replaces the amount only when it matches the
        // card boost's type. For example, a card boost of amount 1 and a same-type reward of
        // amount 3 give a new boost of amount 3 with the original time to claim. A null or
        // different-type reward keeps the card's boost.
        if (reward != null && currentBoost.getType().name().equals(reward.getType().name())) {
            currentBoost = new GachaBoostDTO(currentBoost.getType().toString(), reward.getAmount(),
                    currentBoost.getTimeToClaim());
        }
        return currentBoost;
    }

    public final void runRedeemAnimation(int slot, boolean mustCollect, long delay, ImageView animationImageView,
                                    GachaBoostDTO currentBoost) {
        GachaRedeemAnimationFragment animationFragment = new GachaRedeemAnimationFragment();

        animationFragment.runRedeemAnimation(animationImageView, currentBoost, delay,
                new GachaRedeemAnimationLayerView.RedeemAnimationListener() {
                    @Override
                    public void onBoostReadyToRedeem() {
                        // Only the must-collect path posts the reward here. Collect-with-video
                        // animations pass false, so no collect request is made for them.
                        if (mustCollect) {
                            collectSlotReward(slot);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Hides the slot's ready-boost image once the fragment's own animation
                        // starts.
                        animationImageView.setVisibility(View.GONE);
                        animationImageView.clearAnimation();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removal is posted so the fragment transaction runs after this animation
                        // callback returns, not inside it.
                        post(() -> onAnimationFinished(animationFragment));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    private void onAnimationFinished(GachaRedeemAnimationFragment animationFragment) {
                        removeAnimationFragment(animationFragment);
                    }
                }
        );

        addAnimationFragment(animationFragment);
    }

    public final void showCardDescription(int slot, GachaCardSlotView slotView) {
        GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(slotView.getGachaCardSlot().getGachaCard(), true, slot);
        dialog.setCallbacks(getGachaCardDescriptionCallbacks());
        dialog.show(getFragmentManager(), cardDescriptionDialogTag);
        // Records the card details view with "dashboard" as its origin.
        preguntadosAnalytics.trackSamplingViewGachaCardDetails("dashboard");
    }

    public final void openOwnedCards(int replacementSlot) {
        getActivity().startActivityForResult(
                GachaOwnedCardsActivity.getIntent(getContext(), replacementSlot),
                156);
    }

    @Override
    public void enableClicks() {
        callbacksEnabled = true;
    }

    @Override
    public void disableClicks() {
        callbacksEnabled = false;
    }

    public void onGachaCollectWithVideo() {
        if (areCallbacksEnabled()) {
            // With no slot ready, the enabled button only shows a toast and does not ask the
            // presenter for a video.
            if (cardContainer.hasAnySlotReady()) {
                this.presenter.onGachaCollectWithVideo();
            } else {
                Toast.makeText(getContext(), R.string.gacha_reward_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showCollectNotAvailable() {
        if (areCallbacksEnabled()) {
            // If a slot is ready while the button is disabled, no video is available. Otherwise
            // nothing is ready to collect yet.
            if (cardContainer.hasAnySlotReady()) {
                Toast.makeText(getApplicationContext(), R.string.gacha_reward_video_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.gacha_reward_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final boolean areCallbacksEnabled() {
        return callbacksEnabled;
    }

    public final void openMachineRoom() {
        if (areCallbacksEnabled()) {
            Context context = getContext();
            context.startActivity(GachaMachineRoomActivity.getIntent(context, "DASHBOARD"));
        }
    }


    public final void openAlbum() {
        // Unlike the other tap handlers, the album opens even while clicks are disabled.
        getContext().startActivity(GachaAlbumActivity.getIntent(getContext()));
    }

    public final void addAnimationFragment(Fragment animationFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Added into the activity's mainContent container, so the host layout must contain that
        // id.
        transaction.add(R.id.mainContent, animationFragment, "ANIMATION_FRAGMENT");
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public final void removeAnimationFragment(GachaRedeemAnimationFragment animationFragment) {
        getFragmentManager()
                .beginTransaction()
                .remove(animationFragment)
                .commitAllowingStateLoss();
    }

    private FragmentActivity getActivity() {
        return (FragmentActivity) this.getContext();
    }

    private Context getApplicationContext() {
        return this.getActivity().getApplicationContext();
    }

    private FragmentManager getFragmentManager() {
        return ((FragmentActivity) this.getContext()).getSupportFragmentManager();
    }

    public final void subscribeVideoRewards() {
        // Events are observed on the main thread, and only loaded-video events pass the filter;
        // each one triggers a presenter refresh.
        Disposable disposable = VideoRewardEventNotifier.INSTANCE.observable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(VideoRewardEvent::isLoaded)
                .subscribe(this::onVideoRewardLoaded);

        subscriptions.add(disposable);
    }

    public final void unsubscribeAll() {
        // clear disposes the current subscriptions but keeps the composite usable, so the next
        // onResume can add new ones.
        subscriptions.clear();
    }

    @Override
    public void refreshInventory() {

    }

    @Override
    public void enableCollectWithVideoIfAvailable() {
        // The enabled state needs at least one ready slot. Otherwise the button stays visible but
        // disabled, with a click handler that explains why.
        if (cardContainer.hasAnySlotReady()) {
            setCollectVisibility(VISIBLE);
            collectWithVideoButton.setEnabled(true);
            collectWithVideoButton.setOnClickListener(this::onCollectWithVideoEnabledClick);
            updateCollectBadge();
        } else {
            disableCollectWithVideo();
        }
    }

    public final void setCollectVisibility(int visibility) {
        collectButtonContainer.setVisibility(visibility);
        collectWithVideoButton.setVisibility(visibility);
    }

    public final void updateCollectBadge() {
        // Pro builds skip this update; in them the badge changes only through the disable and hide
        // calls.
        if (isNotPro()) {
            long readySlotCount = cardContainer.getReadySlotCount();
            if (readySlotCount > 0) {
                showCollectBadge(readySlotCount);
            } else {
                hideCollectBadge();
            }
        }
    }

    public final void showCollectBadge(long numberOfCards) {
        collectWithVideoButtonBadgeText.setText(String.valueOf(numberOfCards));
        collectWithVideoButtonBadge.setVisibility(VISIBLE);
    }

    private void hideCollectBadge() {
        collectWithVideoButtonBadge.setVisibility(GONE);
    }

    @Override
    public void disableCollectWithVideo() {
        // The button stays visible, unlike in hideCollectWithVideo, which hides both the button
        // and its container.
        setCollectVisibility(VISIBLE);
        collectWithVideoButton.setEnabled(false);
        collectWithVideoButton.setOnClickListener(this::onCollectWithVideoDisabledClick);
        hideCollectBadge();
    }

    @Override
    public void blockOneRefresh() {

    }

    @Override
    public void hideCollectWithVideo() {
        setCollectVisibility(GONE);
        hideCollectBadge();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.dismiss();
    }

    @Override
    public void startAnimation() {
        cardContainer.startAnimation();
    }

    @Override
    public void stopAnimation() {
        cardContainer.stopAnimation();
    }

    @Override
    public void launchCollectWithVideoAnimation(@NonNull List<Reward> rewards) {
        // Rewards are indexed by slot number, not by position in readySlots. For example, ready
        // slots 0 and 2 read rewards.get(0) and rewards.get(2), so the list needs an entry at each
        // ready slot index. Each animation runs with mustCollect false and a delay of 300.
        List<Integer> readySlots = cardContainer.getReadySlots();
        for (Integer readySlot : readySlots) {
            launchRedeemAnimation(readySlot, false, rewards.get(readySlot), 300L);
        }
    }
}
