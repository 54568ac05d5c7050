/*
 * Shows one gacha card in detail: a rarity background, its name, image and boost, above a
 * container of equipped-card slots where the card can be equipped. The constructor binds the child
 * views. setUpContent then fills the container with GachaCardReplaceSlotView instances, populates
 * them from the GachaManager, registers this view for slot clicks and starts the slot animations
 * with a shared countdown timer. A slot tap reaches onCardClick and is forwarded to the owner's
 * Callbacks with this card, the container and the slot index; without Callbacks, taps do nothing.
 * Detaching stops the animations and clears the timer.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlotsContainer;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

/**
 * Main view to see description of a gacha card. It can also be used to equip it in a card slot
 *
 */
public class GachaCardReplaceView extends RelativeLayout implements
        AnimationController,
        GachaCardSlotsContainer.Callbacks,
        HoleableView
{

    protected ImageView backgroundImage;
    private TextView titleText;
    private GachaCardImageView selectedCardImage;
    private GachaCardDescriptionBoostView boostView;
    private TextView chooseCardText;
    private GachaCardSlotsContainer slotsContainer;

    private GachaManager gachaManager;
    private GachaCardDTO card;
    private Callbacks callbacks;
    private DashboardCountDownTimer countDownTimer;
    private GachaResourceProvider resourceProvider;

    public GachaCardReplaceView(final Context context, final GachaCardDTO card) {
        super(context);
        GachaCardReplaceView.inflate(context, R.layout.view_gacha_card_replace, this);
        // Binding must come before setUpContent, which reads every bound field.
        bindViews();
        gachaManager = GachaFactory.getGachaManager();
        this.card = card;
        countDownTimer = new DashboardCountDownTimer(context);
        resourceProvider = new GachaResourceProvider(context);
        setUpContent();
    }

    private void setUpContent() {
        // The supplier makes every slot a GachaCardReplaceSlotView. populateSlots and
        // getCardSlotView cast to that type, so this call must run before them.
        slotsContainer.initViews(() -> new GachaCardReplaceSlotView(getContext()));

        backgroundImage.setImageDrawable(getResources().getDrawable(card.getRarity().getCardBackgroundResId()));
        titleText.setText(resourceProvider.getCardName(card));
        titleText.setContentDescription(resourceProvider.getCardName(card).toLowerCase());
        loadCardImage();
        boostView.setBoost(card.getBoost());
        populateSlots();
        startAnimation();
    }

    private void populateSlots() {
        slotsContainer.populateCards(gachaManager);
        slotsContainer.setCallbacks(this);
        // showAddCard stays true only if no slot is EMPTY. Example: slot statuses EQUIPPED, EMPTY,
        // EQUIPPED stop the loop at index 1 and pick the click-a-slot prompt. With every slot
        // filled, or with zero slots, the add-card text is shown.
        boolean showAddCard = true;
        for (int i = 0; i < slotsContainer.getSlotsCount(); i++) {
            if (((GachaCardReplaceSlotView) slotsContainer.getCardSlotView(i)).getGachaCardSlot().getGachaCardSlotStatus() == GachaCardSlotStatus.EMPTY) {
                showAddCard = false;
                break;
            }
        }
        if (showAddCard)
            chooseCardText.setText(getResources().getString(R.string.add_card_txt));
        else
            chooseCardText.setText(getResources().getString(R.string.click_slot_to_add_card));
    }

    private void loadCardImage() {
        selectedCardImage.load(card, CardSize.MEDIUM);
    }

    private void bindViews() {
        backgroundImage = findViewById(R.id.gacha_card_description_background);
        titleText = findViewById(R.id.gacha_card_description_title);
        selectedCardImage = findViewById(R.id.gacha_card_description_selected_card_image);
        boostView = findViewById(R.id.gacha_boost_view);
        chooseCardText = findViewById(R.id.gacha_card_description_choose_card_text);
        slotsContainer = findViewById(R.id.gacha_card_description_card_container);
    }

    public static GachaCardReplaceView getInstance(final Context context, final GachaCardDTO card) {
        return new GachaCardReplaceView(context, card);
    }

    @Override
    public void accept(final HoleableVisitor visitor) {
        visitor.visit(backgroundImage);
    }

    public void changeEquipedCard(final GachaCardDTO card, final int slot) {
        // Does nothing until setCallbacks has supplied a handler.
        if (callbacks != null)
            callbacks.onCardChanged(card, slotsContainer, slot);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        // When the window state changes, only the choose-card prompt fills the event, so the
        // announcement carries that prompt. All other event types use the normal handling.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            chooseCardText.dispatchPopulateAccessibilityEvent(event);
            return false;
        } else
            return super.dispatchPopulateAccessibilityEvent(event);
    }

    public GachaCardReplaceSlotView getCardSlotView(final int position) {
        // Returns null for any position outside 0 to slot count minus one instead of throwing.
        if (position >= 0 && position < slotsContainer.getSlotsCount()) {
            return (GachaCardReplaceSlotView) slotsContainer.getCardSlotView(position);
        }
        return null;
    }

    @Override
    public void onCardClick(final int position) {
        if (callbacks != null)
            changeEquipedCard(card, position);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Each time this view becomes visible, an accessibility-focused event is sent from the
            // choose-card prompt.
            chooseCardText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    @Override
    public void registerForHoleUpdate(final HoleUpdateRegisterVisitor visitor) {
    }

    public void setCallbacks(final Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void startAnimation() {
        // The container needs the timer before its animation starts; stopAnimation undoes both
        // steps in reverse order.
        slotsContainer.setCountDownTimer(countDownTimer);
        slotsContainer.startAnimation();
    }

    @Override
    public void stopAnimation() {
        slotsContainer.stopAnimation();
        slotsContainer.clearCountDownTimer();
    }

    public interface Callbacks {
        void onCardChanged(GachaCardDTO card, GachaCardSlotsContainer slotsContainer, int slot);
    }
}
