/*
 * Stacks machine cards under a rotating clip and keeps views for only the top two cards.
 * mCardViewsInLayout holds the back view at index 0 and the front view last, and the front view is
 * kept in step with the top of mGachaMachineCardStack. Adding a card makes it the front view and
 * drops the old back view; popping removes the front view and builds a new back view from the
 * stack. Animated removals go through mAnimationToExecute, whose head is the running animation;
 * each finished removal, here or in CardShakeListener, drops the head and runs the next entry.
 */
package com.drabenex.preguntados.gacha.machines.view.rack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.gacha.machines.view.GachaMachineCard;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardView;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineRotatingClipView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class GachaMachineRackView extends RelativeLayout {

    /**
     * Maximum number of card views in the layout at once; deeper cards exist only in the stack.
     */
    private static final int sCardViewsToShow = 2;

    private GachaMachineRotatingClipView mClip;
    private Stack<GachaMachineCard> mGachaMachineCardStack;
    private List<GachaMachineCardView> mCardViewsInLayout;
    /**
     * First-in, first-out queue of removal animations; the entry at index 0 is the one in
     * progress.
     */
    List<PendingAnimation> mAnimationToExecute;

    public GachaMachineRackView(Context context) {
        super(context);
        initFields();
    }

    public GachaMachineRackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFields();
    }

    @Nullable
    private GachaMachineCardView getBackCardView() {
        // With a single view in the layout, back and front return the same view; both return null
        // when the layout has no card views.
        if (mCardViewsInLayout.size() > 0) {
            return mCardViewsInLayout.get(0);
        }
        return null;
    }

    @Nullable
    private GachaMachineCardView getFrontCardView() {
        if (mCardViewsInLayout.size() > 0) {
            return mCardViewsInLayout.get(mCardViewsInLayout.size() - 1);
        }
        return null;
    }

    public void addCard(GachaMachineCard gachaMachineCard) {
        mGachaMachineCardStack.add(gachaMachineCard);

        // When two views are shown, the back one is dropped: [back, front] becomes [front], and
        // the new view is then appended as the front.
        if (mCardViewsInLayout.size() >= sCardViewsToShow) {
            GachaMachineCardView backCardView = getBackCardView();
            if (backCardView != null) {
                removeView(backCardView);
                mCardViewsInLayout.remove(backCardView);
            }
        }

        GachaMachineCardView gachaMachineCardView = createCardView(gachaMachineCard);
        addViewAtFront(gachaMachineCardView);
        mCardViewsInLayout.add(gachaMachineCardView);

        // The full rotation plays for every card after the first; the first card keeps the single
        // rotation that initClip loaded.
        if (mGachaMachineCardStack.size() > 1) {
            mClip.loadAnimation(
                    GachaMachineRotatingClipView.GachaMachineRotatingClipAnimation.COMPLETE_ROTATE);
        }
    }

    public final void addViewAtBack(GachaMachineCardView gachaMachineCardView) {
        addView(gachaMachineCardView, 0);
    }

    public final void addViewAtFront(GachaMachineCardView gachaMachineCardView) {
        // Inserts just below the last child rather than on top. The clip is added before any card,
        // so with only the clip present the card goes to index 0, and the clip stays above every
        // card.
        addView(gachaMachineCardView, getChildCount() - 1);
    }

    public void darkenCardsAndClip() {
        mClip.darkenClip();
        // Only the card views in the layout at this moment are darkened here.
        for (GachaMachineCardView cardView : mCardViewsInLayout) {
            cardView.darkenCard();
        }
    }

    public final GachaMachineCardView createCardView(GachaMachineCard gachaMachineCard) {
        GachaMachineCardView gachaMachineCardView =
                new GachaMachineCardView(getContext(), gachaMachineCard);
        gachaMachineCardView.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return gachaMachineCardView;
    }

    public final void initFields() {
        mAnimationToExecute = new ArrayList<>();
        mGachaMachineCardStack = new Stack<>();
        mCardViewsInLayout = new ArrayList<>();
        initClip();
    }

    public final void initClip() {
        mClip = new GachaMachineRotatingClipView(getContext());
        LayoutParams clipParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clipParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        clipParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mClip.setLayoutParams(clipParam);
        addView(mClip);
        mClip.loadAnimation(GachaMachineRotatingClipView.GachaMachineRotatingClipAnimation.ONE_ROTATE);
    }

    public final void removeFrontCardWithAnimation(final RemoveCardAnimationListener listener) {
        GachaMachineCardView frontCardView = getFrontCardView();
        if (frontCardView != null) {
            mClip.startClipAnimation();
            // The value passed to the shake is the clip duration minus ten frame durations: a 1000
            // ms clip with 50 ms frames gives 1000 - 500 = 500.
            long delayForAnimation =
                    mClip.getDuration() - (mClip.getFrameDuration() * 10L);
            frontCardView.startShakeAnimation(delayForAnimation,
                    new CardShakeListener(this, listener));
        } else {
            // With no card to shake, no CardShakeListener will run, so the listener is told here
            // and the queue advances here.
            listener.onNoCardToRemove();
            if (!mAnimationToExecute.isEmpty()) {
                mAnimationToExecute.remove(0);
                if (!mAnimationToExecute.isEmpty()) {
                    mAnimationToExecute.get(0).execute();
                }
            }
        }
    }

    /**
     * Removes the front view from the view hierarchy only; popCard updates the list and the stack.
     */
    public final View detachFrontCardView() {
        GachaMachineCardView frontCardView = getFrontCardView();
        if (frontCardView != null) {
            removeView(frontCardView);
        }
        return frontCardView;
    }

    public void popCard() {
        View frontCardView = detachFrontCardView();
        if (frontCardView != null) {
            mCardViewsInLayout.remove(frontCardView);
            // The stack is popped only when a front view existed, so popping an empty rack leaves
            // the stack unchanged.
            mGachaMachineCardStack.pop();
        }

        // Refills the back slot from the card below the new top. For example, stack [A, B, C] with
        // views [B, C] pops to stack [A, B] with view [B], and a view for A (index size - 2) is
        // added at the back.
        if (mCardViewsInLayout.size() < sCardViewsToShow
                && mGachaMachineCardStack.size() >= sCardViewsToShow) {
            GachaMachineCardView gachaMachineCardViewElement = createCardView(
                    mGachaMachineCardStack.get(mGachaMachineCardStack.size() - 2));
            addViewAtBack(gachaMachineCardViewElement);
            mCardViewsInLayout.add(0, gachaMachineCardViewElement);
        }
    }

    // Queues the removal; it starts right away only when nothing else is pending.
    public synchronized void popCardWithAnimation(final RemoveCardAnimationListener listener) {
        mAnimationToExecute.add(() -> removeFrontCardWithAnimation(listener));
        // A size of one means the queue was empty before this add; otherwise this entry waits
        // until the earlier removals advance the queue.
        if (mAnimationToExecute.size() == 1) {
            mAnimationToExecute.get(0).execute();
        }
    }

    public void setClipMargins(int left, int top, int right, int bottom) {
        LayoutParams layoutParams = (LayoutParams) mClip.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * Returns a raw List for CardShakeListener, which casts each entry back to PendingAnimation.
     */
    public static List getAnimationsToExecute(GachaMachineRackView gachaMachineRackView) {
        return gachaMachineRackView.mAnimationToExecute;
    }

    public interface PendingAnimation {
        void execute();
    }

    /**
     * For each queued removal, one of these two callbacks is called, depending on whether a front
     * card existed.
     */
    public interface RemoveCardAnimationListener {
        void onNoCardToRemove();

        void onRemoveCardAnimationEnded(int[] frontCardViewLocationOnScreen, GachaMachineCardView frontShakenCard);
    }
}
