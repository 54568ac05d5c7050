/*
 * Horizontal LinearLayout holding up to three equal-width card-slot views made by a factory, each
 * wrapping a GachaCardSlot. initViews creates the views in index order. populateCards assigns DTOs
 * by index and empties the slots left over. setCountDownTimer gives one shared timer to every
 * slot, and setCallbacks attaches click listeners that report the slot index. Readiness queries
 * count a slot only when it is both equipped and boost-ready.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;

import java.util.ArrayList;
import java.util.List;

public class GachaCardSlotsContainer extends LinearLayout {

    /**
     * The slot index is appended to this prefix, so the second slot is tagged
     * "gacha_panel_slot_1".
     */
    public static final String CARD_SLOT_TAG = "gacha_panel_slot_";

    /**
     * Also used as the weight sum; each slot has weight 1, so the slots split the width equally.
     */
    private static final int sSlotsCount = 3;
    /**
     * Kept in index order, and holds only factory views that are GachaCardSlotView, so it can have
     * fewer than three entries.
     */
    private List<View> cardSlots;
    private Callbacks mCallbacks;

    public GachaCardSlotsContainer(Context context) {
        super(context);
        initSlots();
    }

    public GachaCardSlotsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSlots();
    }

    public void clearCountDownTimer() {
        // The cast relies on initViews having added only GachaCardSlotView instances.
        for (View cardSlot : cardSlots) {
            ((GachaCardSlotView) cardSlot).getGachaCardSlot().clearCountdownTimer();
        }
    }

    public final void initSlots() {
        cardSlots = new ArrayList<>(3);
    }

    /**
     * Only the clickable flag is cleared and the listeners stay attached; enableClick restores
     * clickability.
     */
    public void disableClick() {
        for (View cardSlotView : cardSlots) {
            cardSlotView.setClickable(false);
        }
    }

    public final boolean isSlotReady(View slotView) {
        if (slotView instanceof GachaCardSlotView) {
            return isSlotReady((GachaCardSlotView) slotView);
        }
        return false;
    }

    /**
     * Re-applies the stored callbacks; does nothing if setCallbacks never received a non-null
     * value.
     */
    public void enableClick() {
        setCallbacks(mCallbacks);
    }

    public final boolean isSlotReady(GachaCardSlotView slotView) {
        GachaCardSlot cardSlot = slotView.getGachaCardSlot();
        // The null-status check runs first because isEquipped calls equals on the status.
        return cardSlot.getGachaCardSlotStatus() != null && cardSlot.isEquipped() && cardSlot.isBoostReady();
    }

    /**
     * The pair comes from an indexed stream, where first is the index and second is the view.
     */
    public final boolean isReadySlot(IntPair indexedSlot) {
        return isSlotReady((View) indexedSlot.getSecond());
    }

    @Nullable
    public View getCardSlotView(int slot) {
        // A negative or out-of-range index, or a missing list, returns null instead of throwing.
        return cardSlots != null && slot >= 0 && slot < cardSlots.size() ? cardSlots.get(slot) : null;
    }

    public long getReadySlotCount() {
        return getReadySlots().size();
    }

    public List<Integer> getReadySlots() {
        // Returns the indexes of ready slots in order; if slots 0 and 2 are ready, the result is
        // [0, 2] and getReadySlotCount gives 2.
        return Stream.of(cardSlots).indexed().filter(indexedSlot -> isReadySlot(indexedSlot)).map(IntPair::getFirst).toList();
    }

    public int getSlotsCount() {
        // Always returns the constant three, even when fewer views were added.
        return sSlotsCount;
    }

    public final void onSlotClick(int slot, View v) {
        if (mCallbacks != null) {
            mCallbacks.onCardClick(slot);
        }
    }

    public boolean hasAnySlotReady() {
        return Stream.of(cardSlots).anyMatch(view -> isSlotReady(view));
    }

    public final void setSlotDto(@Nullable GachaCardSlotDTO dto, int slotIndex) {
        // slotIndex must fall inside cardSlots, otherwise get throws.
        View viewToUpdate = cardSlots.get(slotIndex);

        ((GachaCardSlotView) viewToUpdate).setGachaCardSlot(dto);
    }

    /**
     * Each call appends another set of views and list entries, so it is meant to run once after
     * construction.
     */
    public void initViews(GachaCardSlotViewFactory gachaCardSlotViewFactory) {
        setWeightSum(sSlotsCount);

        for (int i = 0; i < sSlotsCount; i++) {
            View gachaCardSlotView = gachaCardSlotViewFactory.getNewView();
            if (gachaCardSlotView instanceof GachaCardSlotView) {
                // Add layout
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
                gachaCardSlotView.setLayoutParams(params);
                gachaCardSlotView.setClickable(true);
                gachaCardSlotView.setTag(CARD_SLOT_TAG + i);
                addView(gachaCardSlotView);
                cardSlots.add(gachaCardSlotView);
            }
        }
    }

    public void populateCards(GachaManager gachaManager) {
        // A null manager or a null card list leaves every slot unchanged.
        if (gachaManager != null) {
            List<GachaCardSlotDTO> cardSlotList = gachaManager.getMyCards();
            if (cardSlotList != null) {
                int slot;
                // DTOs are paired with slots by index up to the shorter length. With two DTOs and
                // three slots, slots 0 and 1 are filled, and DTOs beyond the slot count are
                // ignored.
                for (slot = 0; slot < cardSlots.size() && slot < cardSlotList.size(); slot++) {
                    setSlotDto(cardSlotList.get(slot), slot);
                }

                // Empty slots
                for (;slot < cardSlots.size(); slot++) {
                    // Continues from where the first loop stopped, emptying the remaining slots;
                    // it does nothing when the DTOs cover every slot.
                    setSlotDto(null, slot);
                }
            }
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        if (callbacks != null) {
            mCallbacks = callbacks;
            for (int slot = 0; slot < cardSlots.size(); slot++) {
                // The lambda captures a final copy of the index, so each listener reports its own
                // slot.
                final int finalSlot = slot;
                final View cardSlot = cardSlots.get(finalSlot);
                cardSlot.setClickable(true);
                // Replaces any listener set by an earlier call.
                cardSlot.setOnClickListener(v -> onSlotClick(finalSlot, v));
            }
        }
    }

    public void setCountDownTimer(CountdownTimer countDownTimer) {
        // A null timer is ignored, so the slots keep any timer they already had.
        if (countDownTimer != null) {
            for (View cardSlotView : cardSlots) {
                ((GachaCardSlotView) cardSlotView).getGachaCardSlot().setCountDownTimer(countDownTimer);
            }
        }
    }

    public void startAnimation() {
        for (View cardSlotView : cardSlots) {
            // Only slot views that implement AnimationController are started or stopped.
            if (cardSlotView instanceof AnimationController) {
                ((AnimationController) cardSlotView).startAnimation();
            }
        }
    }

    public void stopAnimation() {
        for (View cardSlotView : cardSlots) {
            if (cardSlotView instanceof AnimationController) {
                ((AnimationController) cardSlotView).stopAnimation();
            }
        }
    }

    public interface Callbacks {
        void onCardClick(int slotIndex);
    }

    public interface GachaCardSlotViewFactory {
        View getNewView();
    }
}
