/*
 * Shows the gacha card slots as one row of the dashboard list, with a collect-with-video button, a
 * badge counting ready slots, and an optional tutorial overlay. The constructor stores the
 * fragment, presenter and feedback services, then builds the views, registers the tutorial steps
 * and hands itself to the presenter through onViewCreated. The presenter then drives the row back
 * through the GachaPanelContract.View methods. Those methods toggle the collect button, replace
 * slot data, show loading and run the collect animations. The panel's own click handlers check a
 * shared callbacksEnabled flag, which a card redeem clears and enableClicks restores. During the
 * tutorial the dashboard list is scrolled so this row is visible, and a blank footer is added when
 * the row is last.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelContract;
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelPresenter;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaTutorial;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dashboard.DashboardFragment;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableView;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import java.util.List;

public class DashboardGachaPanel extends RelativeLayout implements AnimationController, DashboardGachaPanelTutorialView.Callback, GachaPanelContract.View {

    /**
     * Fragment-manager tag under which the card description dialog is shown.
     */
    private static final String cardDescriptionDialogTag = "dialog_card_description";

    private GachaCardSlotsContainer cardContainer;
    private LinearLayout gachaPanelContainer;

    private RelativeLayout viewMoreLayout;
    private CustomLinearButton getMoreCardsButton;
    private View collectButtonContainer;
    private CustomLinearButton collectWithVideoButton;
    private FrameLayout collectWithVideoButtonBadge;
    private CustomFontTextView collectWithVideoButtonBadgeText;

    private DashboardGachaPanelTutorialView tutorialView;
    /**
     * Blank 100dp spacer that scrollListToPanel adds under the list when this panel is the last
     * row, so the row can scroll fully into view.
     */
    private View footerView;
    private ListView dashboardListView;

    protected GachaManager gachaManager;
    protected DashboardGachaTutorial dashboardGachaTutorial;

    private DashboardFragment dashboardFragment;
    /**
     * Starts true; click handlers that check it do nothing while it is false, for example while a
     * redeem animation runs.
     */
    private boolean callbacksEnabled = true;
    /**
     * Stored only through setPosition and read back through getPosition; not the list position
     * computed in scrollListToPanel.
     */
    private int position;
    private GachaPanelPresenter presenter;
    private final SoundManager soundManager;
    private final VibratorPlayer vibratorPlayer;
    private final PreguntadosAnalytics preguntadosAnalytics;
    private AppVersion appVersion;

    /**
     * Every field that setupListeners reads must be assigned before initViews runs, because
     * setupListeners calls startTutorial, which reads appVersion, and presenter.onViewCreated.
     * Moving initViews earlier would hit null fields.
     */
    public DashboardGachaPanel(DashboardFragment fragment,
                               GachaPanelPresenter gachaPanelPresenter,
                               SoundManager soundManager,
                               VibratorPlayer vibratorPlayer,
                               PreguntadosAnalytics preguntadosAnalytics) {
        super(fragment.getContext());

        dashboardFragment = fragment;
        presenter = gachaPanelPresenter;
        this.soundManager = soundManager;
        this.vibratorPlayer = vibratorPlayer;
        this.preguntadosAnalytics = preguntadosAnalytics;
        this.dashboardListView = fragment.getListView();
        this.appVersion = InstanceCache.get(AppVersion.class);

        initViews();
    }

    private void openOwnedCardsActivity(int slotPosition) {
        dashboardFragment.goToGachaOwnedCardsActitity(slotPosition);
    }

    /**
     * Picks the list row to select so the panel is visible for the next tutorial step. When the
     * panel is the last row, the footer is added first so there is room below it, and the panel
     * itself is selected. Otherwise the count of rows above the panel sets the target. Example
     * with 1 header, no banners and the panel at position 6: gamesBefore is 6-1=5, the
     * pre-decrement makes it 4, and the extra decrement makes it 3, so positionToShow is 6-2=4.
     * With the panel at position 2, the value goes 1, then 0, so positionToShow is 1.
     */
    private void scrollListToPanel() {
        int position = dashboardListView.getPositionForView(this);
        boolean isLast = position == dashboardListView.getCount() - 1;

        Logger.d("DashboardFragment", "GachaPanelPosition: " + position + " list childCount(): " + dashboardListView.getCount() + " isLast? " + isLast);

        if (isLast) {
            dashboardListView.addFooterView(footerView);
            dashboardListView.setSelection(position);
        } else {
            int gamesBefore = (position - dashboardListView.getHeaderViewsCount());

            // A banner row counts as one of the rows above the panel, so it is taken off the
            // count.
            if (dashboardFragment.getAdapter().isShowingBanners()) {
                gamesBefore--;
            }

            // The pre-decrement always applies. The extra decrement applies only when the result
            // is still at least 2, so 3 becomes 1 but 2 stays 2.
            if (--gamesBefore >= 2) {
                gamesBefore--;
            }

            int gamesAfter = dashboardListView.getCount() - (dashboardListView.getHeaderViewsCount() + dashboardListView.getFooterViewsCount()) - position - 1;

            // Nested ternary with three cases. A count of 0 selects row 1. A count of 1 or 2
            // selects row 2 with banners, else row 1. A larger count selects the row two above the
            // panel.
            int positionToShow = gamesBefore == 0 ? 1 : gamesBefore <= 2 ?
                    dashboardFragment.getAdapter().isShowingBanners() ? 2 : 1
                    : position - 2;

            dashboardListView.setSelection(positionToShow);
            Logger.d("DashboardFragment", "GamesBeforePanel: " + gamesBefore);
            Logger.d("DashboardFragment", "GamesAfterPanel: " + gamesAfter);
        }
    }

    private boolean isCallbacksEnabled() {
        return callbacksEnabled;
    }

    private FragmentActivity getActivity() {
        return dashboardFragment.getActivity();
    }

    private Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    private FragmentManager getFragmentManager() {
        return dashboardFragment.getFragmentManager();
    }

    private GachaCardDescriptionDialog.Callbacks getGachaCardDescriptionCallbacks() {
        return dashboardFragment.getGachaCardDescriptionCallbacks();
    }

    /**
     * Tutorial holes are registered in every case before the version check. Builds where isPro()
     * is false end the tutorial at once. Otherwise the panel tutorial is posted, so it runs after
     * this setup call has returned.
     */
    private void startTutorial() {
        registerTutorialHoles();
        if (!appVersion.isPro()) {
            dashboardGachaTutorial.finishTutorial();
        } else {
            post(() -> dashboardGachaTutorial.showGachaPanelTutorial(DashboardGachaPanel.this));
        }
    }

    private void createFooterView() {
        footerView = new View(getContext());
        footerView.setMinimumHeight((int) Utils.dipsToPixels(getContext(), 100));
    }

    private void hideCollectWithVideoBadge() {
        collectWithVideoButtonBadge.setVisibility(GONE);
    }

    @Override
    public void blockOneRefresh() {
        dashboardFragment.blockOneRefresh();
    }

    @Override
    public void disableClicks() {
        callbacksEnabled = false;
    }

    /**
     * Keeps the button visible but deactivated; a click then shows a message instead of
     * collecting, and the ready badge is hidden.
     */
    @Override
    public void disableCollectWithVideo() {
        setCollectButtonVisibility(VISIBLE);
        collectWithVideoButton.setActivated(false);
        collectWithVideoButton.setOnClickListener((v) -> showVideoUnavailableMessage());
        hideCollectWithVideoBadge();
    }

    @Override
    public void enableClicks() {
        callbacksEnabled = true;
    }

    /**
     * Activates the button only when the card container reports a ready slot; with no ready slot
     * it falls back to the disabled state above.
     */
    @Override
    public void enableCollectWithVideoIfAvailable() {
        if (cardContainer.hasAnySlotReady()) {
            setCollectButtonVisibility(VISIBLE);
            collectWithVideoButton.setActivated(true);
            collectWithVideoButton.setOnClickListener((v) -> onGachaCollectWithVideo());
            updateCollectBadge();
        } else {
            disableCollectWithVideo();
        }
    }

    /**
     * The cast holds because setupListeners gives the container a factory that creates
     * DashboardGachaCardSlotView for every slot.
     */
    public DashboardGachaCardSlotView getCardSlotView(int slotPosition) {
        return (DashboardGachaCardSlotView) cardContainer.getCardSlotView(slotPosition);
    }

    public GachaManager getGachaManager() {
        return gachaManager;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void hideCollectWithVideo() {
        setCollectButtonVisibility(GONE);
        hideCollectWithVideoBadge();
    }

    @Override
    public void hideLoading() {
        dashboardFragment.hideLoading();
    }

    /**
     * Rewards are looked up by slot index, not by order among the ready slots, so the list needs
     * an entry at every ready slot's index. The delay is incremented before use, so ready slots 0
     * and 2 start at 300 ms and 600 ms with rewards.get(0) and rewards.get(2).
     */
    @Override
    public void launchCollectWithVideoAnimation(@NonNull List<Reward> rewards) {
        long delay = 0;
        for (Integer slot : cardContainer.getReadySlots()) {
            dashboardFragment.launchRedeemAnimation(this, slot, false, rewards.get(slot), delay += 300);
        }
    }

    @Override
    public void onButtonStartClicked() {
        if (isCallbacksEnabled()) {
            proceedTutorial();
        }
    }

    /**
     * Click target of the active collect button; the ready check is repeated here because slot
     * state can change after the button was enabled.
     */
    public void onGachaCollectWithVideo() {
        if (isCallbacksEnabled()) {
            if (cardContainer.hasAnySlotReady()) {
                presenter.onGachaCollectWithVideo();
            } else {
                Toast.makeText(getContext(), R.string.gacha_reward_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The footer is removed only once the tutorial is finished or skipped, so it stays under the
     * list while a tutorial step may still scroll to this panel.
     */
    @Override
    public void onStop() {
        DashboardGachaStep currentStep = dashboardGachaTutorial.getStep();

        if (DashboardGachaStep.TUTORIAL_FINISH == currentStep || DashboardGachaStep.TUTORIAL_SKIPED == currentStep) {
            dashboardFragment.getListView().removeFooterView(footerView);
        }
    }

    /**
     * The timer is given to the container before the cards are populated, and the presenter is
     * told only after the cards exist.
     */
    public void populateDashboardGachaPanel(CountdownTimer countDownTimer) {
        this.cardContainer.setCountDownTimer(countDownTimer);
        this.cardContainer.populateCards(gachaManager);
        presenter.onPopulateGachaPanel(countDownTimer);
    }

    /**
     * Rebuilds the slot views from the gacha manager's current data and recounts the badge.
     */
    public void refreshCardSlots() {
        cardContainer.populateCards(gachaManager);
        updateCollectBadge();
    }

    @Override
    public void refreshInventory() {
        dashboardFragment.getAdapter().notifyDataSetChanged();
        dashboardFragment.updateInventoryBar();
    }

    /**
     * The new slot data must reach the manager first, because refreshCardSlots reads the slots
     * from the manager, not from this list.
     */
    @Override
    public void refreshSlots(List<GachaCardSlotDTO> gachaCardSlotsDTO) {
        gachaManager.updateGachaCardSlots(gachaCardSlotsDTO);
        refreshCardSlots();
    }

    /**
     * Clears the field after removal so no stale overlay reference is kept.
     */
    public void removeTutorial() {
        DashboardGachaPanel.this.removeView(tutorialView);
        tutorialView = null;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void showLoading() {
        dashboardFragment.showLoading();
    }

    /**
     * The overlay takes the card area's current width and height and is aligned to its top and
     * bottom, with the panel's horizontal margin on each side. Before the container has been laid
     * out, both sizes are 0.
     */
    public void showTutorial() {
        tutorialView = new DashboardGachaPanelTutorialView(getContext());
        tutorialView.setCallback(this);
        LayoutParams params = new LayoutParams(gachaPanelContainer.getWidth(), gachaPanelContainer.getHeight());

        params.addRule(RelativeLayout.ALIGN_TOP, gachaPanelContainer.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, gachaPanelContainer.getId());
        int margins = getResources().getDimensionPixelSize(R.dimen.dashboard_panel_horizontal_margin);
        params.setMargins(margins, 0, margins, 0);
        DashboardGachaPanel.this.addView(tutorialView, params);
    }

    @Override
    public void startAnimation() {
        cardContainer.startAnimation();
    }

    @Override
    public void stopAnimation() {
        cardContainer.stopAnimation();
    }

    private void startRedeemAnimation(int position) {
        dashboardFragment.launchRedeemAnimation(this, position);
    }

    /**
     * The layout is inflated straight into this panel. setupListeners must come last, because it
     * uses the views found here and the tutorial and manager fetched from GachaFactory.
     */
    private void initViews() {
        inflate(getContext(), R.layout.list_item_dashboard_gacha_panel, this);
        viewMoreLayout = findViewById(R.id.gacha_panel_header);
        cardContainer = findViewById(R.id.gacha_panel_card_container);
        gachaPanelContainer = findViewById(R.id.gacha_panel_container);
        getMoreCardsButton = findViewById(R.id.gacha_panel_more_card_button);
        collectButtonContainer = findViewById(R.id.gacha_collect_button_container);
        collectWithVideoButton = findViewById(R.id.gacha_panel_collect_with_video_button);
        collectWithVideoButtonBadge = findViewById(R.id.gacha_collect_with_video_badge);
        collectWithVideoButtonBadgeText = findViewById(R.id.badge_text);
        dashboardGachaTutorial = GachaFactory.getDashboardGachaTutorial();
        gachaManager = GachaFactory.getGachaManager();
        createFooterView();
        setupListeners();
    }

    private void openAlbum() {
        getContext().startActivity(GachaAlbumActivity.getIntent(getContext()));
    }

    /**
     * Advances the tutorial state and closes the panel overlay before scrolling. The next tutorial
     * step is posted to the list so it runs after the new selection has been applied.
     */
    private void proceedTutorial() {
        FragmentActivity activity = getActivity();
        dashboardGachaTutorial.goToNextState((BaseFragmentActivity) activity);
        dashboardGachaTutorial.dismissGachaPanelTutorial();
        scrollListToPanel();
        dashboardListView.post(() -> dashboardGachaTutorial.showTutorial((BaseFragmentActivity) activity));
    }

    /**
     * Maps each tutorial step to the views it highlights. Slot index 1 is the second card slot and
     * index 0 the first. The claim steps let the highlighted slot be tapped, while SLOT_2_CLAIMED
     * only shows it with its animation. GET_MORE_CARDS highlights the get-more-cards button and
     * places a pointing image centred above it.
     */
    private void registerTutorialHoles() {
        dashboardGachaTutorial.registerHoleSetupActions(DashboardGachaStep.SLOT_2_READY_TO_CLAIM, fragment -> {
            DashboardGachaCardSlotView cardSlotView = getCardSlotView(1);
            fragment.addView(cardSlotView);
            fragment.addClickableView(cardSlotView);

            fragment.addViewRelativeToHole(new AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_01).pivot(cardSlotView.getCharacterImage()).alignToRightOfPivot().verticalOffset(getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_01_vertical_offset)).build());
        });

        dashboardGachaTutorial.registerHoleSetupActions(DashboardGachaStep.SLOT_2_CLAIMED, fragment -> {
            DashboardGachaCardSlotView cardSlotView = getCardSlotView(1);
            fragment.addView(cardSlotView);

            fragment.addViewRelativeToHole(new AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_02).pivot(cardSlotView.getCharacterImage()).alignToRightOfPivot().verticalOffset(getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_02_vertical_offset)).build());
        });

        dashboardGachaTutorial.registerHoleSetupActions(DashboardGachaStep.SLOT_1_READY_TO_CLAIM, fragment -> {
            DashboardGachaCardSlotView cardSlotView = getCardSlotView(0);
            fragment.addView(cardSlotView);
            fragment.addClickableView(cardSlotView);
        });


        dashboardGachaTutorial.registerHoleSetupActions(DashboardGachaStep.GET_MORE_CARDS, fragment -> {
            fragment.addView(getMoreCardsButton, true);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.pop_senalando);
            LocableView locableView = new LocableView(imageView, getResources().getDimensionPixelSize(R.dimen.gacha_pop_senalando_width), getResources().getDimensionPixelSize(R.dimen.gacha_pop_senalando_height));
            fragment.addViewRelativeToHole(new ViewInfo.Builder(locableView, getMoreCardsButton).alignAbovePivot().centerHorizontal().build());
        });

    }

    /**
     * The container and the button inside it are switched together, so neither is left showing
     * without the other.
     */
    private void setCollectButtonVisibility(int visibility) {
        collectButtonContainer.setVisibility(visibility);
        collectWithVideoButton.setVisibility(visibility);

    }

    /**
     * Clicks are disabled first so a second tap cannot start another redeem while the animation
     * runs; they stay off until enableClicks is called. Then the sound, a 200 ms vibration and the
     * animation follow.
     */
    private void redeemCardSlot(int position) {
        disableClicks();
        soundManager.play(R.raw.sfx_redeem);
        vibratorPlayer.vibrate(getApplicationContext(), 200);
        startRedeemAnimation(position);
    }

    /**
     * Chooses the message by slot state: with a ready slot the video is reported as unavailable,
     * otherwise the reward is reported as not ready.
     */
    protected void showVideoUnavailableMessage() {
        if (isCallbacksEnabled()) {
            if (cardContainer.hasAnySlotReady()) {
                Toast.makeText(getApplicationContext(), R.string.gacha_reward_video_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.gacha_reward_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Wires the header, slots and get-more-cards button to their actions, marks the panel itself
     * as not important for accessibility and gives the header a spoken label. The tutorial is
     * started before the presenter is told the view exists.
     */
    protected void setupListeners() {
        gachaPanelContainer.setOnClickListener((v) -> {
            if (isCallbacksEnabled()) {
                openAlbum();
            }
        });
        getMoreCardsButton.setContentDescription(getResources().getString(R.string.get_more_cards));

        cardContainer.initViews(() -> new DashboardGachaCardSlotView(getContext()));
        cardContainer.setCallbacks(position -> onCardSlotClicked(position));

        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        viewMoreLayout.setContentDescription(getResources().getString(R.string.album) + ". " + getResources().getString(R.string.view_more));
        startTutorial();

        findViewById(R.id.gacha_panel_more_card_button).setOnClickListener(v -> openGachaMachineRoom());
        presenter.onViewCreated(this);
    }

    /**
     * Moves the tutorial on and dismisses it before opening the machine room, passing "DASHBOARD"
     * as the launch source.
     */
    protected void openGachaMachineRoom() {
        if (isCallbacksEnabled()) {
            FragmentActivity activity = getActivity();
            dashboardGachaTutorial.goToNextState((BaseFragmentActivity) activity);
            dashboardGachaTutorial.dismissTutorial(activity);
            dashboardFragment.startActivity(GachaMachineRoomActivity.getIntent(activity, "DASHBOARD"));
        }
    }

    /**
     * An equipped slot whose boost is ready is redeemed; an equipped slot that is not ready shows
     * its card details; an empty slot opens the owned-cards screen for that slot.
     */
    protected void onCardSlotClicked(int position) {
        if (isCallbacksEnabled()) {
            DashboardGachaCardSlotView gachaCardSlotView = getCardSlotView(position);

            if (gachaCardSlotView.getGachaCardSlot().isEquipped()) {
                if (gachaCardSlotView.getGachaCardSlot().isBoostReady()) {
                    redeemCardSlot(position);
                } else {
                    showCardDescriptionDialog(position, gachaCardSlotView);
                }
            } else {
                openOwnedCardsActivity(position);
            }
        }
    }

    /**
     * The dialog is built from the slot's card with its position, uses the fragment's callbacks,
     * and records a card-details view from the dashboard in analytics.
     */
    private void showCardDescriptionDialog(int position, GachaCardSlotView gachaCardSlotView) {
        GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(gachaCardSlotView.getGachaCardSlot().getGachaCard(), true, position);
        dialog.setCallbacks(getGachaCardDescriptionCallbacks());
        dialog.show(getFragmentManager(), cardDescriptionDialogTag);
        preguntadosAnalytics.trackSamplingViewGachaCardDetails("dashboard");
    }


    /**
     * Runs only when isPro() is false; otherwise the badge is left as it is. The badge shows the
     * ready-slot count and is hidden when that count is 0.
     */
    private void updateCollectBadge() {
        if (!appVersion.isPro()) {
            long readySlots = cardContainer.getReadySlotCount();

            if (readySlots > 0) {
                collectWithVideoButtonBadgeText.setText(String.valueOf(readySlots));
                collectWithVideoButtonBadge.setVisibility(VISIBLE);
            } else {
                collectWithVideoButtonBadge.setVisibility(GONE);
            }
        }
    }

}
