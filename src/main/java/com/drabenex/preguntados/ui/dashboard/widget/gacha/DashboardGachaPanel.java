/*
 * Renders the dashboard's gacha card-slot panel as a list row and routes taps on the album area,
 * the card slots, the more-cards button and the collect-with-video button to redeeming, dialogs,
 * other activities or the presenter. Construction inflates the layout, takes the tutorial and
 * gacha manager from GachaFactory, installs listeners, starts the panel tutorial and finally hands
 * itself to the presenter. The presenter then drives the panel through the GachaPanelContract.View
 * methods: loading, click gating, collect buttons, slot refreshes and redeem animations. The
 * clicksEnabled flag gates every tap handler here; redeemCardSlot clears it and only enableClicks
 * sets it again. The tutorial object is shared with the hole-view steps registered here and with
 * the list scrolling done when a step advances.
 */
package com.drabenex.preguntados.ui.dashboard.widget.gacha;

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
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dashboard.DashboardFragment;
import com.drabenex.preguntados.ui.dashboard.presenter.GachaPanelContract;
import com.drabenex.preguntados.ui.dashboard.presenter.GachaPanelPresenter;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.ui.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlotView;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlotsContainer;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.ui.gacha.tutorial.dashboard.DashboardGachaTutorial;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableView;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import java.util.List;

/**
 * Acts as a list row, an animation target, the tutorial overlay's callback, the presenter's view
 * and the tutorial's panel, so the same instance is handed to the fragment, the presenter and the
 * tutorial.
 */
public class DashboardGachaPanel extends RelativeLayout implements AnimationController, DashboardGachaPanelTutorialView.Callback, GachaPanelContract.View, DashboardGachaTutorial.GachaPanel {

    private RelativeLayout header;
    private LinearLayout panelContainer;
    private GachaCardSlotsContainer cardSlotsContainer;
    private View spacerView;
    private CustomLinearButton moreCardButton;
    private DashboardGachaPanelTutorialView tutorialView;
    private ListView listView;
    private DashboardFragment fragment;
    private int position;
    protected DashboardGachaTutorial tutorial;
    protected GachaManager gachaManager;
    private CustomLinearButton collectWithVideoButton;
    private FrameLayout collectWithVideoBadge;
    private CustomFontTextView badgeText;
    private GachaPanelPresenter presenter;
    /**
     * Starts true; redeemCardSlot and the presenter turn it off so that no second action can start
     * while a redeem or a presenter request is running.
     */
    private boolean clicksEnabled = true;
    private View collectButtonContainer;
    private AppVersion appVersion;
    private final SoundManager soundManager;
    private final VibratorPlayer vibratorPlayer;
    private final PreguntadosAnalytics analytics;

    /**
     * The list view is read from the fragment before bindViews, and bindViews ends in
     * presenter.onViewCreated, so the fragment's list and the presenter must both be ready when
     * this constructor runs.
     */
    public DashboardGachaPanel(DashboardFragment fragment, GachaPanelPresenter presenter, SoundManager soundManager,
                               VibratorPlayer vibratorPlayer, PreguntadosAnalytics analytics) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.presenter = presenter;
        this.soundManager = soundManager;
        this.vibratorPlayer = vibratorPlayer;
        this.analytics = analytics;
        listView = fragment.getListView();
        appVersion = InstanceCache.get(AppVersion.class);
        bindViews();
    }

    private void openOwnedCards(int position) {
        fragment.goToGachaOwnedCardsActitity(position);
    }

    /**
     * Scrolls the dashboard list to bring the panel into view for the next tutorial step, picking
     * the target row from how many game rows sit above the panel.
     */
    private void adjustListSelection() {
        int panelPosition = listView.getPositionForView(DashboardGachaPanel.this);
        int listSize = listView.getCount();
        boolean isLast = panelPosition == listSize - 1;

        Logger.d("DashboardFragment", "GachaPanelPosition: " + panelPosition + " list childCount(): " + listView.getCount() + " isLast? " + isLast);

        // A last row cannot scroll any higher, so the 100dp spacer footer is added below it first;
        // onStop removes it once the tutorial is finished or skipped.
        if (isLast) {
            listView.addFooterView(spacerView);
            listView.setSelection(panelPosition);
        } else {
            // Header rows and the banner row are subtracted to get the panel's place among the
            // adapter's rows. Example: panelPosition 5, one header and banners shown gives 3, so
            // gamesBefore is 2, drops to 1, and the selection becomes row 2.
            int panelRealPosition = panelPosition - listView.getHeaderViewsCount();

            if (fragment.getAdapter().isShowingBanners())
                panelRealPosition--;

            int gamesBefore = panelRealPosition - 1;

            // From two games up, one more row is subtracted before gamesBefore is compared against
            // the offset thresholds below.
            if (gamesBefore >= 2) {
                gamesBefore--;
            }

            // gamesAfter only feeds the log line below and does not affect the selection.
            int gamesAfter = listView.getCount()
                    - (listView.getHeaderViewsCount() + listView.getFooterViewsCount())
                    - panelPosition - 1;


            int gamesForOffset = gamesBefore;

            int dashboardPanelOffset;
            if (gamesForOffset == 0)
                dashboardPanelOffset = 1;
            else if (gamesForOffset <= 2) {
                dashboardPanelOffset = fragment.getAdapter().isShowingBanners()
                        ? 2
                        : 1; //Doesn't move
            } else {
                // With more than two games above, the selection stays two rows above the panel.
                // Example: panelPosition 8, one header, no banners gives real 7, gamesBefore 6
                // then 5, so row 6 is selected.
                dashboardPanelOffset = panelPosition - 2;
            }
            listView.setSelection(dashboardPanelOffset);
            Logger.d("DashboardFragment", "GamesBeforePanel: " + gamesBefore);
            Logger.d("DashboardFragment", "GamesAfterPanel: " + gamesAfter);
        }
    }

    private boolean isClickEnabled() {
        return clicksEnabled;
    }

    private FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    private Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    private FragmentManager getFragmentManager() {
        return fragment.getFragmentManager();
    }

    private GachaCardDescriptionDialog.Callbacks getGachaCardDescriptionCallbacks() {
        return fragment.getGachaCardDescriptionCallbacks();
    }

    /**
     * Steps are registered before the tutorial can show, so each hole step finds its setup action.
     * Non-pro builds end the tutorial at once. Pro builds post the overlay so that it runs after
     * construction has returned.
     */
    private void startPanelTutorial() {
        registerTutorialSteps();
        if (!appVersion.isPro()) {
            tutorial.finishTutorial();
        } else {
            post(() -> {
                tutorial.showGachaPanelTutorial(this);
            });
        }
    }

    private void createSpacerView() {
        spacerView = new View(getContext());
        spacerView.setMinimumHeight((int) Utils.dipsToPixels(getContext(), 100));
    }

    private void hideBadge() {
        collectWithVideoBadge.setVisibility(GONE);
    }

    /**
     * Every view must be found before setUpView runs, because setUpView wires listeners and starts
     * the tutorial. The spacer must exist before any later adjustListSelection call.
     */
    private void bindViews() {
        inflate(getContext(), R.layout.list_item_dashboard_gacha_panel, this);
        header = (RelativeLayout) findViewById(R.id.gacha_panel_header);
        cardSlotsContainer = (GachaCardSlotsContainer) findViewById(R.id.gacha_panel_card_container);
        panelContainer = (LinearLayout) findViewById(R.id.gacha_panel_container);
        moreCardButton = (CustomLinearButton) findViewById(R.id.gacha_panel_more_card_button);
        collectButtonContainer = findViewById(R.id.gacha_collect_button_container);
        collectWithVideoButton = (CustomLinearButton) findViewById(R.id.gacha_panel_collect_with_video_button);
        collectWithVideoBadge = findViewById(R.id.gacha_collect_with_video_badge);
        badgeText = findViewById(R.id.badge_text);
        tutorial = GachaFactory.getDashboardGachaTutorial();
        gachaManager = GachaFactory.getGachaManager();
        createSpacerView();
        setUpView();
    }

    private void openAlbum() {
        this.getContext().startActivity(GachaAlbumActivity.getIntent(getContext()));
    }

    /**
     * Moves the tutorial to its next state, removes the in-panel overlay and scrolls the list. The
     * next tutorial screen is posted to the list so that it is shown after the new selection has
     * been applied.
     */
    private void advanceTutorial() {
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        tutorial.goToNextState(activity);
        tutorial.dismissGachaPanelTutorial();
        adjustListSelection();
        listView.post(() -> {
            tutorial.showTutorial(activity);
        });
    }

    /**
     * Each action receives the tutorial's hole container (the lambda parameter named fragment
     * hides the field) and places the views to highlight. Only the ready-to-claim steps make a
     * slot clickable, and index 1 is the second slot.
     */
    private void registerTutorialSteps() {
        tutorial.registerHoleSetupActions(DashboardGachaStep.SLOT_2_READY_TO_CLAIM, fragment -> {
            DashboardGachaCardSlotView cardSlotView = getCardSlotView(1);

            fragment.addView(cardSlotView);
            fragment.addClickableView(cardSlotView);

            // The atlas animation is anchored to the right of the slot's character image and
            // shifted down by a dimension resource.
            AnimationInfo animationInfo = new AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_01)
                    .pivot(cardSlotView.getCharacterImage())
                    .alignToRightOfPivot()
                    .verticalOffset(getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_01_vertical_offset))
                    .build();

            fragment.addViewRelativeToHole(animationInfo);
        });

        tutorial.registerHoleSetupActions(DashboardGachaStep.SLOT_2_CLAIMED, fragment -> {
            DashboardGachaCardSlotView cardSlotView = getCardSlotView(1);
            fragment.addView(cardSlotView);

            AnimationInfo animationInfo = new AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_02)
                    .pivot(cardSlotView.getCharacterImage())
                    .alignToRightOfPivot()
                    .verticalOffset(getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_02_vertical_offset))
                    .build();

            fragment.addViewRelativeToHole(animationInfo);
        });


        tutorial.registerHoleSetupActions(DashboardGachaStep.SLOT_1_READY_TO_CLAIM, fragment -> {
            DashboardGachaCardSlotView cardSlotView = getCardSlotView(0);
            fragment.addView(cardSlotView);
            fragment.addClickableView(cardSlotView);
        });

        // Highlights the more-cards button and places a pointer image of fixed resource size above
        // it, centred horizontally.
        tutorial.registerHoleSetupActions(DashboardGachaStep.GET_MORE_CARDS, fragment -> {
            fragment.addView(moreCardButton, true);

            ImageView pointerImage = new ImageView(getContext());
            pointerImage.setImageResource(R.drawable.pop_senalando);
            LocableView locableView = new LocableView(pointerImage, getResources().getDimensionPixelSize(R.dimen.gacha_pop_senalando_width), getResources().getDimensionPixelSize(R.dimen.gacha_pop_senalando_height));

            ViewInfo viewInfo = new ViewInfo.Builder(locableView, moreCardButton)
                    .alignAbovePivot()
                    .centerHorizontal()
                    .build();

            fragment.addViewRelativeToHole(viewInfo);
        });
    }

    /**
     * Non-pro builds only: the badge shows the number of ready slots, for example "2" when two are
     * ready, and is hidden at zero. Pro builds leave the badge as it is.
     */
    private void updateBadge() {
        if (!appVersion.isPro()) {
            long readySlots = cardSlotsContainer.getReadySlotCount();
            if (readySlots > 0) {
                badgeText.setText(String.valueOf(readySlots));
                collectWithVideoBadge.setVisibility(VISIBLE);
            } else {
                collectWithVideoBadge.setVisibility(GONE);
            }
        }
    }

    /**
     * The slot container is filled with DashboardGachaCardSlotView instances before the tutorial
     * starts, because the tutorial steps cast slots to that type. presenter.onViewCreated is
     * called last, so the presenter's callbacks find every view and listener already in place.
     */
    protected void setUpView() {
        panelContainer.setOnClickListener(view -> {
            if (isClickEnabled()) {
                openAlbum();
            }
        });

        moreCardButton.setContentDescription(getResources().getString(R.string.get_more_cards));
        cardSlotsContainer.initViews(() -> new DashboardGachaCardSlotView(getContext()));
        cardSlotsContainer.setCallbacks(this::onCardSlotClicked);
        // Accessibility focus is kept off the row itself, and the header and button content
        // descriptions are given instead.
        ViewCompat.setImportantForAccessibility(this, IMPORTANT_FOR_ACCESSIBILITY_NO);
        header.setContentDescription(getResources().getString(R.string.album) + ". " + getResources().getString(R.string.view_more));

        startPanelTutorial();

        findViewById(R.id.gacha_panel_more_card_button).setOnClickListener(view -> goToMachineRoom());

        presenter.onViewCreated(this);
    }

    @Override
    public void blockOneRefresh() {
        fragment.blockOneRefresh();
    }

    @Override
    public void disableClicks() {
        clicksEnabled = false;
    }

    /**
     * The button stays visible but inactive, and a tap explains why no video collect is possible
     * instead of collecting.
     */
    @Override
    public void disableCollectWithVideo() {
        setCollectButtonsVisibility(VISIBLE);
        collectWithVideoButton.setActivated(false);
        collectWithVideoButton.setOnClickListener(view -> showVideoNotAvailableToast());
        hideBadge();
    }

    @Override
    public void enableClicks() {
        clicksEnabled = true;
    }

    /**
     * The button is activated only while some slot is ready; with no slot ready it falls back to
     * the disabled state above.
     */
    @Override
    public void enableCollectWithVideoIfAvailable() {
        if (cardSlotsContainer.hasAnySlotReady()) {
            setCollectButtonsVisibility(VISIBLE);
            collectWithVideoButton.setActivated(true);
            collectWithVideoButton.setOnClickListener(view -> onGachaCollectWithVideo());
            updateBadge();
        } else {
            disableCollectWithVideo();
        }
    }

    public DashboardGachaCardSlotView getCardSlotView(final int index) {
        return (DashboardGachaCardSlotView) cardSlotsContainer.getCardSlotView(index);
    }

    public GachaManager getGachaManager() {
        return gachaManager;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void hideCollectWithVideo() {
        setCollectButtonsVisibility(GONE);
        hideBadge();
    }

    @Override
    public void hideLoading() {
        fragment.hideLoading();
    }

    /**
     * Each ready slot's reward is looked up by slot index, so rewards needs an entry at every
     * ready index. delay grows before each call. Example: ready slots 0 and 2 get rewards.get(0)
     * with delay 300 and rewards.get(2) with delay 600.
     */
    @Override
    public void launchCollectWithVideoAnimation(@NonNull List<Reward> rewards) {
        long delay = 0;
        for (Integer position : cardSlotsContainer.getReadySlots()) {
            fragment.launchRedeemAnimation(this, position, false, rewards.get(position), delay += 300);
        }
    }

    @Override
    public void onButtonStartClicked() {
        if (isClickEnabled()) {
            advanceTutorial();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The slots are checked again on tap, so a tap made while no slot is ready gets a toast and
     * does not reach the presenter.
     */
    public void onGachaCollectWithVideo() {
        if (isClickEnabled()) {
            if (cardSlotsContainer.hasAnySlotReady()) {
                presenter.onGachaCollectWithVideo();
            } else {
                Toast.makeText(getContext(), R.string.gacha_reward_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The spacer footer stays while the tutorial may still need to scroll the list, and is removed
     * only once the tutorial is finished or skipped.
     */
    @Override
    public void onStop() {
        DashboardGachaStep step = tutorial.getStep();
        if (DashboardGachaStep.TUTORIAL_FINISH == step ||
                DashboardGachaStep.TUTORIAL_SKIPED == step) {
            fragment.getListView().removeFooterView(spacerView);
        }
    }

    /**
     * The slot container gets the timer and cards from gachaManager before the presenter is told,
     * so the presenter's reactions see populated slots.
     */
    public void populateDashboardGachaPanel(DashboardCountDownTimer countDownTimer) {
        cardSlotsContainer.setCountDownTimer(countDownTimer);
        cardSlotsContainer.populateCards(gachaManager);
        presenter.onPopulateGachaPanel(countDownTimer);
    }

    /**
     * The badge is recomputed after repopulating because the number of ready slots may have
     * changed.
     */
    public void refreshCardSlots() {
        cardSlotsContainer.populateCards(gachaManager);
        updateBadge();
    }

    @Override
    public void refreshInventory() {
        fragment.getAdapter().notifyDataSetChanged();
        fragment.updateInventoryBar();
    }

    /**
     * Slots are written into the manager first because refreshCardSlots reads them back from
     * gachaManager.
     */
    @Override
    public void refreshSlots(List<GachaCardSlotDTO> slots) {
        gachaManager.updateGachaCardSlots(slots);
        refreshCardSlots();
    }

    public void removeTutorial() {
        removeView(tutorialView);
        tutorialView = null;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void showLoading() {
        fragment.showLoading();
    }

    /**
     * Sized from panelContainer's current width and height, so the overlay matches the panel only
     * after layout. It is aligned to the panel's top and bottom with the dashboard's horizontal
     * margins.
     */
    public void showTutorial() {
        tutorialView = new DashboardGachaPanelTutorialView(getContext());
        tutorialView.setCallback(this);

        LayoutParams layoutParams = new LayoutParams(panelContainer.getWidth(), panelContainer.getHeight());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, panelContainer.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, panelContainer.getId());
        int margin = getResources().getDimensionPixelSize(R.dimen.dashboard_panel_horizontal_margin);
        layoutParams.setMargins(margin, 0, margin, 0);

        addView(tutorialView, layoutParams);
    }

    @Override
    public void startAnimation() {
        cardSlotsContainer.startAnimation();
    }

    @Override
    public void stopAnimation() {
        cardSlotsContainer.stopAnimation();
    }

    private void launchRedeem(int position) {
        fragment.launchRedeemAnimation(this, position);
    }

    /**
     * Advances and dismisses the tutorial before leaving, and opens the machine room with the
     * "DASHBOARD" source tag.
     */
    protected void goToMachineRoom() {
        if (isClickEnabled()) {
            FragmentActivity activity = getActivity();
            tutorial.goToNextState((BaseFragmentActivity) activity);
            tutorial.dismissTutorial(activity);
            fragment.startActivity(GachaMachineRoomActivity.getIntent(activity, "DASHBOARD"));
        }
    }

    private void setCollectButtonsVisibility(int visibility) {
        collectButtonContainer.setVisibility(visibility);
        collectWithVideoButton.setVisibility(visibility);
    }


    /**
     * Clicks are disabled before the animation starts, so a second tap cannot redeem again until
     * the presenter calls enableClicks. A sound and a 200-unit vibration accompany the redeem.
     */
    private void redeemCardSlot(int position) {
        disableClicks();
        soundManager.play(R.raw.sfx_redeem);
        vibratorPlayer.vibrate(getApplicationContext(), 200);
        launchRedeem(position);
    }

    /**
     * Tells apart two cases: a slot is ready but no video is available, or nothing is ready yet.
     */
    protected void showVideoNotAvailableToast() {
        if (isClickEnabled()) {
            if (cardSlotsContainer.hasAnySlotReady()) {
                Toast.makeText(getApplicationContext(), R.string.gacha_reward_video_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.gacha_reward_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decision per slot: an empty slot opens the owned-cards list for that position, an equipped
     * slot with its boost ready is redeemed, and any other equipped slot opens its card
     * description.
     */
    protected void onCardSlotClicked(final int position) {
        if (isClickEnabled()) {
            GachaCardSlotView cardSlotView = getCardSlotView(position);
            if (cardSlotView.getGachaCardSlot().isEquipped()) {
                if (cardSlotView.getGachaCardSlot().isBoostReady()) {
                    redeemCardSlot(position);
                } else {
                    showCardDescription(position, cardSlotView);
                }
            } else {
                openOwnedCards(position);
            }
        }
    }

    /**
     * The dialog gets the slot's card, the true flag and the slot position. The fragment's
     * callbacks are attached before show, and the view is tracked under the "dashboard" source.
     */
    private void showCardDescription(int position, GachaCardSlotView cardSlotView) {
        GachaCardDescriptionDialog cardDescriptionDialog = GachaCardDescriptionDialog.newInstance(cardSlotView.getGachaCardSlot().getGachaCard(), true, position);
        cardDescriptionDialog.setCallbacks(getGachaCardDescriptionCallbacks());
        cardDescriptionDialog.show(getFragmentManager(), "dialog_card_description");
        analytics.trackSamplingViewGachaCardDetails("dashboard");
    }
}
