/*
 * Shows one gacha card, with its rarity background, name, image and boost, above a row of card
 * slots, and reports which slot the user taps so the owner can place the card there. Construction
 * inflates the layout, finds the child views and then binds the card, which fills the slots and
 * starts the slot container's countdown animation. Detaching stops that animation and clears the
 * timer. Slot taps arrive through the container callback and are passed on to the Callbacks set by
 * the owner.
 */
package com.drabenex.preguntados.gacha.card;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlotsContainer;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

public class GachaCardReplaceView extends RelativeLayout implements AnimationController, GachaCardSlotsContainer.Callbacks, HoleableView {
    protected ImageView mBackgroundImage;
    private GachaCardImageView mSelectedCardImage;
    private TextView mTitle;
    private TextView mChooseCardText;
    private GachaCardSlotsContainer mCardContainer;
    private GachaCardDescriptionBoostView mGachaBoostView;
    private Callbacks mCallbacks;
    private GachaManager gachaManager;
    private GachaCardDTO mGachaCard;
    private CountdownTimer mCountDownTimer;
    private GachaResourceProvider mGachaResourceProvider;

    /**
     * Views are found and every field bindCard reads is assigned before bindCard runs inside this
     * constructor, so callbacks are still null while the card is bound and can only be set
     * afterwards through setCallbacks.
     */
    public GachaCardReplaceView(Context context, GachaCardDTO gachaCard) {
        super(context);
        inflate(context, R.layout.view_gacha_card_replace, this);
        findViews();

        gachaManager = GachaFactory.getGachaManager();
        mGachaCard = gachaCard;
        mCountDownTimer = new CountdownTimer(context);
        mGachaResourceProvider = new GachaResourceProvider(context);

        bindCard();
    }

    private void bindCard() {
        // The supplier builds slots as GachaCardReplaceSlotView, which the casts in populateSlots
        // and getCardSlotView rely on.
        mCardContainer.initViews(() -> new GachaCardReplaceSlotView(getContext()));
        mBackgroundImage.setImageDrawable(getResources().getDrawable(mGachaCard.getRarity().getCardBackgroundResId()));
        mTitle.setText(mGachaResourceProvider.getCardName(mGachaCard));
        // Accessibility reads the card name in lower case.
        mTitle.setContentDescription(mGachaResourceProvider.getCardName(mGachaCard).toLowerCase());
        loadSelectedCardImage();
        mGachaBoostView.setBoost(mGachaCard.getBoost());
        populateSlots();
        startAnimation();
    }

    private void populateSlots() {
        // The container is filled from the gacha manager, and this view registers as its listener
        // so that onCardClick receives slot taps.
        mCardContainer.populateCards(gachaManager);
        mCardContainer.setCallbacks(this);
        // The flag starts true and is cleared at the first slot whose status is EMPTY, so it stays
        // true only when no slot is empty; with three slots where the second is EMPTY, the loop
        // stops at index 1, the flag is false and the click-slot prompt is shown.
        boolean mAnyCardIsEmpty = true;
        for (int i = 0; i < mCardContainer.getSlotsCount(); i++) {
            GachaCardReplaceSlotView slotView = (GachaCardReplaceSlotView) mCardContainer.getCardSlotView(i);
            if (slotView.getGachaCardSlot().getGachaCardSlotStatus() == GachaCardSlotStatus.EMPTY) {
                mAnyCardIsEmpty = false;
                break;
            }
        }
        if (mAnyCardIsEmpty) {
            mChooseCardText.setText(getResources().getString(R.string.add_card_txt));
        } else {
            mChooseCardText.setText(getResources().getString(R.string.click_slot_to_add_card));
        }
    }

    private void loadSelectedCardImage() {
        mSelectedCardImage.load(mGachaCard, CardSize.MEDIUM);
    }

    private void findViews() {
        mBackgroundImage = (ImageView) findViewById(R.id.gacha_card_description_background);
        mTitle = (TextView) findViewById(R.id.gacha_card_description_title);
        mSelectedCardImage = (GachaCardImageView) findViewById(R.id.gacha_card_description_selected_card_image);
        mGachaBoostView = (GachaCardDescriptionBoostView) findViewById(R.id.gacha_boost_view);
        mChooseCardText = (TextView) findViewById(R.id.gacha_card_description_choose_card_text);
        mCardContainer = (GachaCardSlotsContainer) findViewById(R.id.gacha_card_description_card_container);
    }

    public static GachaCardReplaceView getInstance(Context context, GachaCardDTO card) {
        return new GachaCardReplaceView(context, card);
    }

    /**
     * Only the background image is offered to the hole visitor.
     */
    @Override
    public void accept(HoleableVisitor holeVisitor) {
        holeVisitor.visit(mBackgroundImage);
    }

    /**
     * Passes the slot container along so the callback can act on the slots directly, and does
     * nothing until setCallbacks has been called.
     */
    public void changeEquipedCard(GachaCardDTO card, int slotNumber) {
        if (mCallbacks != null) {
            mCallbacks.onCardChanged(card, mCardContainer, slotNumber);
        }
    }

    /**
     * For window-state changes only the choose-card text fills the event, so that prompt is
     * announced rather than the text of every child; other event types use the default handling.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            mChooseCardText.dispatchPopulateAccessibilityEvent(event);
            return false;
        } else {
            return super.dispatchPopulateAccessibilityEvent(event);
        }
    }

    /**
     * Returns null for any position outside 0 to the slot count minus one; with four slots, both
     * -1 and 4 give null.
     */
    public GachaCardReplaceSlotView getCardSlotView(int position) {
        if (position >= 0 && position < mCardContainer.getSlotsCount()) {
            return (GachaCardReplaceSlotView) mCardContainer.getCardSlotView(position);
        } else {
            return null;
        }
    }

    /**
     * Forwards the tap with the card this view shows, so the owner learns which card goes into
     * which slot; without callbacks the tap is dropped.
     */
    @Override
    public void onCardClick(int slotNumber) {
        if (mCallbacks != null) {
            changeEquipedCard(mGachaCard, slotNumber);
        }
    }

    /**
     * Stops the slot animation and clears the timer from the container once this view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeUpdateRegisterVisitor) {

    }

    /**
     * Each time this view becomes visible, an accessibility-focused event is sent from the
     * choose-card prompt.
     */
    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            mChooseCardText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * The timer is handed to the container before its animation starts, and stopAnimation undoes
     * both steps in reverse order.
     */
    @Override
    public void startAnimation() {
        mCardContainer.setCountDownTimer(mCountDownTimer);
        mCardContainer.startAnimation();
    }

    @Override
    public void stopAnimation() {
        mCardContainer.stopAnimation();
        mCardContainer.clearCountDownTimer();
    }

    /**
     * Implemented by the owner to learn which card the user chose for which slot, together with
     * the container holding the slots.
     */
    public interface Callbacks {
        void onCardChanged(GachaCardDTO newCard, GachaCardSlotsContainer cardSlotsContainer, int slotNumber);
    }
}
