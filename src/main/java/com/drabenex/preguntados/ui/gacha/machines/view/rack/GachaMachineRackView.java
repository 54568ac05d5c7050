/*
 * Shows a stack of machine cards over a rotating clip view. The cards field holds every card
 * added, but at most two card views are in the layout at once: the back view at index 0 of
 * cardViews and the front view at the last index. Adding a card drops the back view once two
 * exist. Popping removes the front view and rebuilds the back view from the card second from the
 * top. Animated pops go through a queue, so each shake and removal finishes before the next one
 * starts, and a listener receives each removed view with its window position.
 */
package com.drabenex.preguntados.ui.gacha.machines.view.rack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineCard;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineCardView;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineRotatingClipView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class GachaMachineRackView extends RelativeLayout {

    /**
     * Never holds more than two views, and they mirror the top two entries of cards, front view
     * last.
     */
    private List<GachaMachineCardView> cardViews;
    /**
     * The top of the stack is the card shown in front.
     */
    private Stack<GachaMachineCard> cards;
    private GachaMachineRotatingClipView clipView;
    /**
     * The head entry is the pop now running; the entries after it wait their turn in order.
     */
    List<QueuedPopAnimation> pendingPops;

    public GachaMachineRackView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

    public GachaMachineRackView(final Context context) {
        super(context);
        initLists();
    }

    private void addClipView() {
        clipView = new GachaMachineRotatingClipView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clipView.setLayoutParams(layoutParams);
        addView(clipView);
        clipView.loadAnimation(GachaMachineRotatingClipView.GachaMachineRotatingClipAnimation.ONE_ROTATE);
    }

    /**
     * Returns null when no card view exists, and then nothing is detached.
     */
    private View removeFrontCard() {
        GachaMachineCardView frontView = getFrontCardView();
        if (frontView != null) {
            removeView(frontView);
        }
        return frontView;
    }

    @Nullable
    private GachaMachineCardView getBackCardView() {
        if (cardViews.size() > 0) {
            return cardViews.get((0));
        }
        return null;
    }

    @Nullable
    private GachaMachineCardView getFrontCardView() {
        if (cardViews.size() > 0) {
            return cardViews.get(cardViews.size() - 1);
        }
        return null;
    }

    public void addCard(final GachaMachineCard card) {
        cards.add(card);
        // Once two views exist, the back view is dropped before the new front view goes in; for
        // example, views [A,B] plus card C become [B,C].
        if (cardViews.size() >= 2) {
            final GachaMachineCardView backCardView = getBackCardView();
            if (backCardView != null) {
                removeView(backCardView);
                cardViews.remove(backCardView);
            }
        }
        GachaMachineCardView cardView = createCardView(card);
        addCardOnTop(cardView);
        cardViews.add(cardView);
        // With more than one card, the clip switches from the single-rotation animation set in
        // addClipView to the complete rotation.
        if (cards.size() > 1) {
            clipView.loadAnimation(GachaMachineRotatingClipView.GachaMachineRotatingClipAnimation.COMPLETE_ROTATE);
        }
    }

    public void darkenCardsAndClip() {
        clipView.darkenClip();
        for (GachaMachineCardView cardView : cardViews) {
            cardView.darkenCard();
        }
    }

    /**
     * The card stack is popped only when a front view was actually removed.
     */
    public void popCard() {
        View removedCard = removeFrontCard();
        if (removedCard != null) {
            cardViews.remove(removedCard);
            cards.pop();
        }
        // The back view is rebuilt from the card under the new top; for example, cards [A,B,C]
        // with views [B,C] become cards [A,B] with views [A,B].
        if (cardViews.size() < 2 && cards.size() >= 2) {
            GachaMachineCardView backCard = createCardView(cards.get(cards.size() - 2));
            addCardAtBottom(backCard);
            cardViews.add(0, backCard);
        }
    }

    public GachaMachineRotatingClipView getClipView() {
        return clipView;
    }

    /**
     * Every call adds one entry to the queue, and each entry removes itself from the head of the
     * queue when it finishes, then starts the next entry.
     */
    public synchronized void popCardWithAnimation(final RemoveCardAnimationListener animationListener) {
        pendingPops.add((QueuedPopAnimation) () -> {
            GachaMachineCardView frontCard = getFrontCardView();
            if (frontCard != null) {
                clipView.startClipAnimation();
                // The shake ends ten clip frames before the clip animation ends; for example, a
                // 1000 ms clip with 40 ms frames gives a 600 ms shake.
                frontCard.startShakeAnimation(
                        clipView.getDuration() - clipView.getFrameDuration() * 10L,
                        cardView -> post(() -> {
                            // Posted, so the card leaves after the animation's callback returns. Its window
                            // position is read before it is detached, and it keeps the rack's size.
                            int[] position = new int[2];
                            cardView.getLocationInWindow(position);
                            popCard();
                            cardView.setLayoutParams(new RelativeLayout.LayoutParams(getWidth(), getHeight()));
                            animationListener.onRemoveCardAnimationEnded(position, cardView);
                            // This pop is done: the next queued one, if any, runs.
                            pendingPops.remove(0);
                            if (!pendingPops.isEmpty()) {
                                pendingPops.get(0).execute();
                            }
                        }));
            } else {
                // Even with no card to remove, the entry must leave the queue and start the next
                // one, or every later pop would wait forever.
                animationListener.onNoCardToRemove();
                pendingPops.remove(0);
                if (!pendingPops.isEmpty()) {
                    pendingPops.get(0).execute();
                }
            }
        });

        // An entry runs at once only when it is the sole entry in the queue; otherwise the pop
        // that is running starts it when it finishes.
        if (pendingPops.size() == 1) {
            pendingPops.get(0).execute();
        }
    }

    public void setClipMargins(final int left, final int top, final int right, final int bottom) {
        // The cast holds because addClipView gave the clip RelativeLayout params. The margins are
        // written into that existing params object.
        LayoutParams layoutParams = (LayoutParams) clipView.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }

    private void initLists() {
        pendingPops = new ArrayList<>();
        cards = new Stack<>();
        cardViews = new ArrayList<>();
        addClipView();
    }

    private GachaMachineCardView createCardView(final GachaMachineCard card) {
        GachaMachineCardView cardView = new GachaMachineCardView(getContext(), card);
        cardView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return cardView;
    }

    private void addCardAtBottom(final GachaMachineCardView card) {
        // Index 0 puts the view beneath every other child.
        this.addView(card, 0);
    }

    private void addCardOnTop(final GachaMachineCardView card) {
        // Inserts the view just below the current last child. The clip is the first child added,
        // so a new card lands above the earlier cards and under the clip.
        this.addView(card, getChildCount() - 1);
    }

    interface QueuedPopAnimation {
        void execute();
    }

    /**
     * onRemoveCardAnimationEnded receives the card's window x and y, read before the card was
     * detached, together with the detached view. onNoCardToRemove fires when a queued pop finds no
     * front card.
     */
    public interface RemoveCardAnimationListener {
        void onRemoveCardAnimationEnded(int[] position, GachaMachineCardView view);

        void onNoCardToRemove();
    }
}
