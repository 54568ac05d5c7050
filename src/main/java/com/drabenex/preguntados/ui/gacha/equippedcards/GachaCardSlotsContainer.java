/*
 * Lays out a row of card-slot views, each built by a GachaCardSlotViewFactory and holding a
 * GachaCardSlot, and passes calls on to each of them. Call initViews first, because the other
 * methods walk slotViews. populateCards then fills the slots in order from the GachaManager's
 * cards, setCountDownTimer hands the shared timer to each slot, and setCallbacks ties each click
 * to a slot index. The readiness queries count slots that are equipped and whose boost is ready.
 */
package com.drabenex.preguntados.ui.gacha.equippedcards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.IntPair;

import java.util.ArrayList;
import java.util.List;

public class GachaCardSlotsContainer extends LinearLayout {

	public static final String CARD_SLOT_TAG = "gacha_panel_slot_";
	Callbacks callbacks;
	/**
	 * Only views that implement GachaCardSlotView are added, so the later casts to that interface
	 * hold. The list may hold fewer than getSlotsCount entries.
	 */
	private List<View> slotViews;

	public GachaCardSlotsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSlotList();
	}
	
	public GachaCardSlotsContainer(Context context) {
		super(context);
		initSlotList();
	}
	
	private void initSlotList() {
		slotViews = new ArrayList<>(getSlotsCount());
	}

	public void clearCountDownTimer() {
		for (View slotView : slotViews) {
			((GachaCardSlotView) slotView).getGachaCardSlot().clearCoundDownTimer();
		}
	}

    public void disableClick() {
        for (View slotView : slotViews) {
        	slotView.setClickable(false);
        }
    }

    public void enableClick() {
		// Reapplies the stored callbacks. If none were ever set, setCallbacks ignores the null and
		// the slots stay unclickable.
		setCallbacks(this.callbacks);
    }

	public View getCardSlotView(int index) {
		if (slotViews != null && index >= 0 && index < slotViews.size()) {
			return slotViews.get(index);
		}
		
		return null;
	}

    public long getReadySlotCount() {
        return getReadySlots().size();
    }

    public List<Integer> getReadySlots() {
        // Returns the positions in slotViews of ready slots, so if only slots 0 and 2 are ready
        // this gives [0, 2] and getReadySlotCount gives 2.
        return Stream.of(slotViews)
                .indexed()
                .filter(v -> isSlotViewReady(v.getSecond()))
                .map((Function<IntPair<View>, Integer>) IntPair::getFirst)
                .toList();
    }

    public boolean hasAnySlotReady() {
        return Stream.of(slotViews).anyMatch(this::isSlotViewReady);
    }

    public void initViews(GachaCardSlotViewFactory factory) {
		// The weight sum equals the slot count and each view gets weight 1, so the slots share the
		// layout's length along its orientation equally.
		setWeightSum(getSlotsCount());
		for (int i = 0; i < getSlotsCount(); i++) {
			View newView = factory.getNewView();
			if(newView instanceof GachaCardSlotView) {
				newView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						1));

				newView.setClickable(true);
				// The tag number is the loop index, so numbers are skipped for any views from the
				// factory that are not slot views.
				newView.setTag(CARD_SLOT_TAG + i);
				addView(newView);
				slotViews.add(newView);
			}
		}
	}

	public void populateCards(GachaManager gachaManager) {
		if (gachaManager != null) {
			List<GachaCardSlotDTO> myCards = gachaManager.getMyCards();
			if (myCards != null) {
				int i;
				// Cards go to slots in list order and leftover slots get null, so 3 slots and 1
				// card leave slots 1 and 2 empty. A null manager or a null card list changes
				// nothing.
				for (i = 0; i < slotViews.size() && i < myCards.size(); i++) {
					setSlotCard(myCards.get(i), i);
				}

				for (; i < slotViews.size(); i++) {
					setSlotCard(null, i);
				}
			}
		}
	}

    public void setCallbacks(Callbacks inputCallbacks) {
        if (inputCallbacks != null) {
            this.callbacks = inputCallbacks;
            for (int i=0; i<slotViews.size(); i++) {
                View slotView = slotViews.get(i);
            	slotView.setClickable(true);
            	final int index = i;
                // index is copied for each iteration, while callbacks is read from the field at
                // the moment of the click.
                slotView.setOnClickListener(v -> callbacks.onCardClick(index));
            }
        }
    }

	public void setCountDownTimer(DashboardCountDownTimer timer) {
		if (timer != null) {
			for (View slotView : slotViews) {
				((GachaCardSlotView) slotView).getGachaCardSlot().setCountDownTimer(timer);
			}
		}
	}

	public void startAnimation() {
		for (View slotView : slotViews) {
			if (slotView instanceof AnimationController) {
				((AnimationController) slotView).startAnimation();
			}
		}
	}

	public void stopAnimation() {
		for (View slotView : slotViews) {
			if (slotView instanceof AnimationController) {
				((AnimationController) slotView).stopAnimation();
			}
		}
	}

	public int getSlotsCount() {
		return 3;
	}

	private void setSlotCard(GachaCardSlotDTO dto, int pos) {
		GachaCardSlotView slotView = (GachaCardSlotView) slotViews.get(pos);
		slotView.setGachaCardSlot(dto);
	}
	
	private boolean isSlotViewReady(View view) {
		if (view instanceof GachaCardSlotView) {
			return isSlotReady((GachaCardSlotView) view);
		} else {
			return false;
		}
	}
	
	private boolean isSlotReady(GachaCardSlotView slotView) {
		GachaCardSlot slot = slotView.getGachaCardSlot();
		// The status is checked for null first because isEquipped calls equals on it.
		return slot.getGachaCardSlotStatus() != null && slot.isEquipped() && slot.isBoostReady();
	}

	public interface GachaCardSlotViewFactory {
		View getNewView();
	}
	
	public interface Callbacks {
        void onCardClick(int slot);
    }
}
