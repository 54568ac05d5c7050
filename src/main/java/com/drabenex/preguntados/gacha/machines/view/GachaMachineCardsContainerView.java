/*
 * Machine cabinet that holds a 4x4 grid of rack views and dispenses cards from it. bind builds a
 * seeded list of card placements and loads one envelope bitmap per card type. Once every load has
 * reported, it either signals an error or attaches the bitmaps and adds each card to its rack.
 * dropCards then takes placements off the end of that list and pops them on a 200 ms cadence; each
 * popped card view moves into this container, falls, is removed and is reported to the listener.
 * Layout values come first from dimension resources and are recomputed in onSizeChanged from the
 * real size.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.BitmapLoader;
import com.drabenex.preguntados.gacha.assets.GachaBitmapLoaderFactory;
import com.drabenex.preguntados.gacha.machines.view.rack.GachaMachineRackView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GachaMachineCardsContainerView extends RelativeLayout {

    /**
     * Grid dimensions; the rack size math divides by a literal 4, so it only matches these values.
     */
    private static int sRackCountX = 4;
    private static int sRackCountY = 4;
    private static final float sMarginPercentage = 0.01f;
    /**
     * Placements in creation order; drops consume entries from the end, and bind replaces the
     * whole list.
     */
    protected List<CardPlacement> mCardDistribution;
    private float mDispenserHeight;
    private float mDispenserWidth;
    private float mXFirstColumnMargin;
    private float mYFirstRowMargin;
    private GachaMachineRackView[][] mRackViews;
    private Random mRandom;
    private AssetLoadListener mAssetLoadListener;
    /**
     * Per-bind tallies of finished loads, compared against the number of card types to tell when
     * loading is done.
     */
    private int mAssetLoadSuccessCount;
    private int mAssetLoadErrorCount;

    public GachaMachineCardsContainerView(Context context) {
        super(context);
        initRackViews();
    }

    public GachaMachineCardsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRackViews();
    }

    /**
     * Columns sit at whole rack widths from the left padding, which already supplies the
     * first-column margin.
     */
    public final float getRackXPosition(int x) {
        return x * mDispenserWidth;
    }

    public final float getRackYPosition(int y) {
        // Each row adds half a margin of gap; e.g. a height of 400 gives a margin of 4 and a rack
        // height of 98, so row 2 sits at 196 + 4 = 200.
        return y * mDispenserHeight + (mYFirstRowMargin * y * 0.5f);
    }

    public final void initRackViews() {
        mRackViews = new GachaMachineRackView[sRackCountX][sRackCountY];
        for (int i = 0; i < sRackCountX; i++) {
            for (int j = 0; j < sRackCountY; j++) {
                mRackViews[i][j] = new GachaMachineRackView(getContext());
                mRackViews[i][j].setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(mRackViews[i][j]);
            }
        }
        // Provisional sizes from dimension resources give the racks a layout before the view is
        // measured; onSizeChanged replaces them using the same formulas on the real size.
        mXFirstColumnMargin = getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_width) * sMarginPercentage;
        mYFirstRowMargin = getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_height) * sMarginPercentage;
        mDispenserWidth = (getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_width) - (2 * mXFirstColumnMargin)) / 4f;
        mDispenserHeight = (getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_height) - (2 * mYFirstRowMargin)) / 4f;
        layoutRacks();
    }

    /**
     * When pCardCount is positive the card type list must be non-empty, since each card picks a
     * type from it. With an empty type list no load starts, so neither listener method is ever
     * called.
     */
    public void bind(final int pCardCount, final long pSeed, final List<IGachaMachineCardType> pPossibleCardTypes, AssetLoadListener pAssetLoadListener) {
        mAssetLoadListener = pAssetLoadListener;
        mCardDistribution = createCardDistribution(pSeed, pCardCount, pPossibleCardTypes);

        final Map<IGachaMachineCardType, BitmapDrawable> cardBitmaps = new HashMap();

        mAssetLoadSuccessCount = 0;
        mAssetLoadErrorCount = 0;

        // Go through all the card types
        for (final IGachaMachineCardType cardType: pPossibleCardTypes) {
            // One load per list entry; callbacks may arrive in any order, and each one rechecks
            // completion.
            final BitmapLoader bitmapLoader = new GachaBitmapLoaderFactory(getContext()).createMachineEnvelopeImageViewLoader(cardType);
            bitmapLoader.load(new BitmapLoader.LoadBitmapListener() {

                public void onLoadStarted(Drawable drawable) {
                }

                public void onLoadSuccessful(Bitmap bitmap) {
                    mAssetLoadSuccessCount++;
                    cardBitmaps.put(cardType, new BitmapDrawable(getContext().getResources(), bitmap));
                    checkAssetsLoaded(pPossibleCardTypes, cardBitmaps);
                }

                public void onError(Drawable drawable) {
                    mAssetLoadErrorCount++;
                    checkAssetsLoaded(pPossibleCardTypes, cardBitmaps);
                }
            });
        }
    }

    public final void checkAssetsLoaded(List<IGachaMachineCardType> pPossibleCardTypes, Map<IGachaMachineCardType, BitmapDrawable> cardBitmaps) {
        // Waits until every type has reported. E.g. with three types, two successes and one error
        // give onErrorLoading and no card is added, while three successes place all cards and give
        // onFinishLoading.
        if (mAssetLoadSuccessCount + mAssetLoadErrorCount >= pPossibleCardTypes.size()) {
            if (mAssetLoadErrorCount > 0) {
                if (mAssetLoadListener != null) {
                    mAssetLoadListener.onErrorLoading();
                }
            }
            else {
                assignBitmapsAndAddCards(cardBitmaps);
                if (mAssetLoadListener != null) {
                    mAssetLoadListener.onFinishLoading();
                }
            }
        }
    }

    public void darkenCards() {
        for (int i = 0; i < sRackCountX; i++) {
            for (int j = 0; j < sRackCountY; j++) {
                mRackViews[i][j].darkenCardsAndClip();
            }
        }
    }

    /**
     * The delay grows before each post, so cards pop at 200, 400, 600 ms and so on, in the order
     * they sit in the list. If fewer placements remain than requested, nothing is scheduled and
     * the list is left unchanged.
     */
    public void dropCards(OnCardDroppedListener listener, int cardsToDrop) {
        if (cardsToDrop > 0) {
            int delay;
            Pair<Integer, Integer>[] positions = getCardViewsToExtract(cardsToDrop);
            if (positions != null) {
                delay = 0;
                for (int i = 0; i < positions.length; i++) {
                    Pair<Integer, Integer> pair = positions[i];
                    delay += 200;
                    postDelayed(new MyRunnable(pair, listener), delay);
                }
            }
        }
    }

    public final void popCardAtPosition(Pair p, OnCardDroppedListener listener) {
        popCardFromRack(p, listener);
    }

    /**
     * The rack animates its card out and reports the card view with its window position; this
     * container then hosts the view so it can fall outside its rack.
     */
    public final void popCardFromRack(Pair<Integer, Integer> position, final OnCardDroppedListener listener) {
        final GachaMachineRackView rackView = mRackViews[position.first][position.second];
        rackView.popCardWithAnimation(new GachaMachineRackView.RemoveCardAnimationListener() {

            @Override
            public void onRemoveCardAnimationEnded(int[] position, GachaMachineCardView cardView) {

                int[] parentLocation = new int[2];
                getLocationInWindow(parentLocation);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
                // Converts window coordinates to this container's: subtract the container's own
                // window location, then the padding margins, because child margins are measured
                // from inside the padding.
                layoutParams.setMargins(position[0] - parentLocation[0] - (int) mXFirstColumnMargin, position[1] - parentLocation[1] - (int) mYFirstRowMargin, 0, 0);

                // Index 16 places the card after all rack views, so it draws on top of them.
                addView(cardView, getRackCountX() * getRackCountY());

                cardView.startFallingAnimation(view -> scheduleCardRemoval(listener, view));
            }


            @Override
            public void onNoCardToRemove() {
            }

            private void scheduleCardRemoval(final OnCardDroppedListener listener, final GachaMachineCardView pView) {
                // Removal is posted so the view leaves the hierarchy on a later message rather
                // than inside the falling-animation callback.
                post(() -> removeCardAndNotify(pView, listener));
            }

            private void removeCardAndNotify(GachaMachineCardView cardView, OnCardDroppedListener listener) {
                removeView(cardView);
                listener.onCardDropped(cardView.getCard());
            }
        });
    }

    /**
     * Peeks at the next placement a drop would take, without removing it; returns null when none
     * remain.
     */
    public Pair<Integer, Integer> getCardViewToExtract() {
        if (mCardDistribution.size() > 0) {
            return mCardDistribution.get(mCardDistribution.size() - 1).getPosition();
        }
        return null;
    }

    @Nullable
    public Pair<Integer, Integer>[] getCardViewsToExtract(int cardsToDrop) {
        if (mCardDistribution.size() >= cardsToDrop) {
            Pair[] cardViews = new Pair[cardsToDrop];
            // Takes the last cardsToDrop placements in list order, and clearing the sublist view
            // removes them from mCardDistribution; e.g. 10 placements and 3 to drop return indices
            // 7, 8 and 9 and leave 7.
            List<CardPlacement> cardViewUsedToExtract = mCardDistribution.subList(mCardDistribution.size() - cardsToDrop, mCardDistribution.size());
            for (int i = 0; i < cardsToDrop; i++) {
                cardViews[i] = cardViewUsedToExtract.get(i).getPosition();
            }
            cardViewUsedToExtract.clear();
            return cardViews;
        }
        return null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Same formulas as initRackViews, now applied to the measured size.
        mXFirstColumnMargin = w * sMarginPercentage;
        mYFirstRowMargin = h * sMarginPercentage;
        mDispenserWidth = (w - (2 * mXFirstColumnMargin)) / 4f;
        mDispenserHeight = (h - (2 * mYFirstRowMargin)) / 4f;

        layoutRacks();
        // Re-layout is posted so the changed rack params are applied in a fresh pass after the
        // current one.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * Only called when every type has loaded, so each card finds its bitmap; cards join their
     * racks in distribution order.
     */
    public void assignBitmapsAndAddCards(final Map<IGachaMachineCardType, BitmapDrawable> cardBitmaps) {
        for (CardPlacement cardPlacement : mCardDistribution) {
            cardPlacement.getCard().setBitmapDrawable(cardBitmaps.get(cardPlacement.getCard().getCardType()));
            mRackViews[cardPlacement.getPosition().first][cardPlacement.getPosition().second].addCard(cardPlacement.getCard());
        }
    }

    /**
     * Reproducible for a seed: the same seed, count and type list yield the same placements as
     * long as the shuffles and card draws keep their order. Each full round gives every rack one
     * card in shuffled order, and the remainder goes to the first racks of one more shuffle. E.g.
     * with 20 cards, round one fills all 16 racks, then 4 racks get a second card.
     */
    public List<CardPlacement> createCardDistribution(long pSeed, int pCardCount, List<IGachaMachineCardType> pPossibleCardTypes) {
        mRandom = new Random(pSeed);
        List<CardPlacement> cardDistribution = new ArrayList();
        int rackCount = sRackCountX * sRackCountY;
        int fullRounds = pCardCount / rackCount;
        int partialRounds = pCardCount % rackCount;
        List<Pair<Integer, Integer>> rackPositions = new ArrayList();
        for (int x = 0; x < sRackCountX; x++) {
            for (int y = 0; y < sRackCountY; y++) {
                rackPositions.add(new Pair<>(x, y));
            }
        }
        for (int i = 0; i < fullRounds; i++) {
            List<Pair<Integer, Integer>> shuffledRackPositions = new ArrayList(rackPositions);
            Collections.shuffle(shuffledRackPositions, mRandom);
            for (Pair<Integer, Integer> rackPosition : shuffledRackPositions) {
                cardDistribution.add(new CardPlacement(rackPosition, new GachaMachineCard(pPossibleCardTypes, mRandom)));
            }
        }
        if (partialRounds > 0) {
            List<Pair<Integer, Integer>> shuffledRackPositions = new ArrayList(rackPositions);
            Collections.shuffle(shuffledRackPositions, mRandom);
            for (Pair<Integer, Integer> rackPosition : shuffledRackPositions.subList(0, partialRounds)) {
                cardDistribution.add(new CardPlacement(rackPosition, new GachaMachineCard(pPossibleCardTypes, mRandom)));
            }
        }
        return cardDistribution;
    }

    public final void layoutRacks() {
        // The padding supplies the first-column and first-row margins, so rack margins start from
        // zero.
        setPadding((int) mXFirstColumnMargin, (int) mYFirstRowMargin, 0, 0);
        for (int col = 0; col < sRackCountX; col++) {
            for (int row = 0; row < sRackCountY; row++) {
                RelativeLayout.LayoutParams rackLayoutParams = (RelativeLayout.LayoutParams) mRackViews[col][row].getLayoutParams();
                rackLayoutParams.width = (int) mDispenserWidth;
                rackLayoutParams.height = (int) (mDispenserHeight);
                rackLayoutParams.setMargins((int) getRackXPosition(col), (int) getRackYPosition(row), 0, 0);
                // Each rack gets half a row margin of top padding and bottom clip margins of a
                // tenth of the rack height.
                mRackViews[col][row].setPadding(0, (int) (mYFirstRowMargin * 0.50), 0, 0);
                mRackViews[col][row].setClipMargins(0, 0, 0, (int) (mDispenserHeight * 0.1f));
            }
        }
    }

    public static int getRackCountX() {
        return sRackCountX;
    }

    public static int getRackCountY() {
        return sRackCountY;
    }

    public interface AssetLoadListener {

        void onFinishLoading();

        void onErrorLoading();
    }

    public interface OnCardDroppedListener {

        void onCardDropped(GachaMachineCard card);
    }

    /**
     * Delayed task that pops one rack position when its delay from dropCards elapses.
     */
    private class MyRunnable implements Runnable {

        private final Pair mPair;
        private final OnCardDroppedListener mListener;

        public MyRunnable(Pair pair, OnCardDroppedListener listener) {
            mPair = pair;
            mListener = listener;
        }

        @Override
        public void run() {
            popCardAtPosition(mPair, mListener);
        }
    }

    /**
     * Pairs a card with its rack cell, given as (column, row).
     */
    public class CardPlacement {

        private GachaMachineCard mCard;
        private Pair<Integer, Integer> mPosition;

        public CardPlacement(Pair<Integer, Integer> pPosition, GachaMachineCard pCard) {
            mPosition = pPosition;
            mCard = pCard;
        }

        public GachaMachineCard getCard() {
            return mCard;
        }

        public Pair<Integer, Integer> getPosition() {
            return mPosition;
        }

    }
}
