/*
 * Fills the machine with cards laid out in a 4x4 grid of rack views and lets them be dropped. bind
 * builds a seeded list of card placements, then loads one bitmap per card type asynchronously.
 * When every load has reported, it either signals an error or attaches bitmaps and adds each card
 * to its rack. dropCards takes placements from the end of that list and removes them, popping the
 * matching racks one after another and reporting each dropped card. Rack sizes come from dimension
 * resources at construction and are recomputed from the real size in onSizeChanged.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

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
import com.drabenex.preguntados.ui.gacha.machines.view.rack.GachaMachineRackView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GachaMachineCardsContainerView extends RelativeLayout {

    /**
     * These counts drive the grid loops and card capacity, while onSizeChanged, initRacks and
     * createCardPlacements' capacity use them alongside a literal 4 for division.
     */
    static int rackRows = 4;
    static int rackColumns = 4;
    float paddingHorizontal;
    float paddingVertical;
    private float rackWidth;
    private float rackHeight;
    private Random random;
    private AssetLoadListener loadListener;

    private GachaMachineRackView[][] racks;
    /**
     * Ordered as created; the tail holds the next cards to drop, and entries are removed as they
     * are extracted. It stays null until bind runs.
     */
    protected List<CardPlacement> cardPlacements;
    /**
     * Counted per entry of the bound type list and reset by bind; their sum decides when loading
     * is complete.
     */
    int loadedCount;
    int errorCount;

    public GachaMachineCardsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRacks();
    }

    public GachaMachineCardsContainerView(Context context) {
        super(context);
        initRacks();
    }

    public void bind(int minCardsCount, long rngSeed, List<IGachaMachineCardType> cardTypeList,
                     AssetLoadListener listener) {
        this.loadListener = listener;
        // Placements exist before any bitmap loads, so cards can be chosen immediately but reach
        // the racks only in assignCardBitmaps. An empty type list with a positive card count
        // throws from the card constructor.
        cardPlacements = createCardPlacements(rngSeed, minCardsCount, cardTypeList);
        this.loadedCount = 0;
        this.errorCount = 0;

        // Keyed by type; a duplicate type in the list loads twice and keeps the later bitmap, but
        // both loads still count toward completion.
        final Map<IGachaMachineCardType, BitmapDrawable> bitmaps = new HashMap<>();
        for (IGachaMachineCardType card : cardTypeList) {
            new GachaBitmapLoaderFactory(getContext()).createMachineEnvelopeImageViewLoader(card::getCardResourceName)
                    .load(new BitmapLoader.LoadBitmapListener() {
                @Override
                public void onLoadStarted(Drawable placeHolderDrawable) {
                }

                @Override
                public void onLoadSuccessful(Bitmap bitmap) {
                    loadedCount++;
                    bitmaps.put(card, new BitmapDrawable(getResources(), bitmap));
                    checkLoadComplete(cardTypeList, bitmaps);
                }

                @Override
                public void onError(Drawable errorDrawable) {
                    errorCount++;
                    checkLoadComplete(cardTypeList, bitmaps);
                }
            });
        }
    }

    /**
     * Runs after every load callback and acts once the callbacks reach the list size. A single
     * error anywhere reports onErrorLoading and leaves the racks without cards. An empty type list
     * never triggers a load, so neither listener method is called.
     */
    final void checkLoadComplete(List<IGachaMachineCardType> cardTypeList, Map<IGachaMachineCardType, BitmapDrawable> cardBitmaps) {
        if ((loadedCount + errorCount) >= cardTypeList.size()) {
            if (errorCount > 0) {
                if (this.loadListener != null) {
                    this.loadListener.onErrorLoading();
                }
            } else {
                assignCardBitmaps(cardBitmaps);

                if (this.loadListener != null) {
                    this.loadListener.onFinishLoading();
                }
            }
        }
    }

    public void darkenCards() {
        for (int r = 0; r < rackRows; r++) {
            for (int c = 0; c < rackColumns; c++) {
                racks[r][c].darkenCardsAndClip();
            }
        }
    }

    /**
     * Nothing happens for a count of zero or less, or when fewer placements remain than requested.
     */
    public void dropCards(GachaMachineCardsContainerView.OnCardDroppedListener cardDroppedListener, int cardsNumberToDrop) {
        if (cardsNumberToDrop > 0) {
            Pair<Integer, Integer>[] cardsToExtract = getCardViewsToExtract(cardsNumberToDrop);
            if (cardsToExtract != null) {
                int extractDelay = 0;
                for (int i = 0; i < cardsToExtract.length; i++) {
                    final Pair<Integer, Integer> cardPosition = cardsToExtract[i];
                    // The delay is increased before each post, so cards leave at 200, 400, 600 and
                    // so on; three cards drop at 200, 400 and 600.
                    postDelayed(() -> dropCardAt(cardPosition, cardDroppedListener), extractDelay += 200);
                }
            }
        }
    }

    /**
     * Reports the card of whatever view the rack removed. When the rack has no card, no report is
     * made, so a caller counting drops waits forever.
     */
    private void dropCardAt(Pair<Integer, Integer> cardPosition, GachaMachineCardsContainerView.OnCardDroppedListener cardDroppedListener) {
        GachaMachineRackView rack = racks[cardPosition.first][cardPosition.second];
        rack.popCardWithAnimation(new GachaMachineRackView.RemoveCardAnimationListener() {
            @Override
            public void onRemoveCardAnimationEnded(int[] position, GachaMachineCardView cardView) {
                cardDroppedListener.onCardDropped(cardView.getCard());
            }

            @Override
            public void onNoCardToRemove() {
            }
        });
    }

    /**
     * Peeks at the next placement to drop without removing it, or returns null when none remain.
     * bind must have run, since the list starts null.
     */
    public Pair<Integer, Integer> getCardViewToExtract() {
        if (cardPlacements.size() > 0) {
            return cardPlacements.get(cardPlacements.size() - 1).getPosition();
        }
        return null;
    }

    @Nullable
    public Pair<Integer, Integer>[] getCardViewsToExtract(int cardsToExtract) {
        if (cardPlacements.size() >= cardsToExtract) {
            Pair<Integer, Integer>[] cardPairs = new Pair[cardsToExtract];
            // subList is a view, so clearing it removes these placements from cardPlacements. With
            // 10 placements and a request for 3, indices 7, 8 and 9 are returned in that order and
            // 7 remain.
            List<CardPlacement> toRemove = cardPlacements.subList(cardPlacements.size() - cardsToExtract, cardPlacements.size());
            for (int i = 0; i < cardsToExtract; i++) {
                cardPairs[i] = toRemove.get(i).getPosition();
            }
            toRemove.clear();
            return cardPairs;
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.paddingHorizontal = w * 0.01f;
        this.paddingVertical = h * 0.01f;
        // Splits the area inside a 1% border into quarters; a 400-pixel width gives padding 4 and
        // rack width (400-8)/4 = 98.
        this.rackWidth = (w - (paddingHorizontal * 2.0f)) / 4;
        this.rackHeight = (h - (paddingVertical * 2.0f)) / 4;
        layoutRacks();

        // Posted to the main thread's queue so the rack reset runs after this size-change pass
        // instead of during it.
        new Handler().post(() -> resetRacks());
    }

    /**
     * Shows clip frame 0 and restores full opacity on every rack.
     */
    private void resetRacks() {
        for (GachaMachineRackView[] row : racks) {
            for (GachaMachineRackView register : row) {
                register.getClipView().clipFrom(0);
                register.setAlpha(1.0f);
            }
        }
    }

    /**
     * Creates all racks once, in row-major order, and sizes them from dimension resources until a
     * real size arrives in onSizeChanged.
     */
    private void initRacks() {
        this.racks = new GachaMachineRackView[rackRows][rackColumns];

        for (int r = 0; r < rackRows; r++) {
            for (int c = 0; c < rackColumns; c++) {
                this.racks[r][c] = new GachaMachineRackView(getContext());
                this.racks[r][c].setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(this.racks[r][c]);
            }
        }

        this.paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_width) * 0.01f;
        this.paddingVertical = getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_height) * 0.01f;
        this.rackWidth = (getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_width) - (paddingHorizontal * 2.0f)) / 4;
        this.rackHeight = (getResources().getDimensionPixelSize(R.dimen.gacha_machine_cards_container_height) - (paddingVertical * 2.0f)) / 4;
        layoutRacks();
    }

    private void layoutRacks() {
        setPadding((int)paddingHorizontal, (int)paddingVertical, 0, 0);
        for (int r = 0; r < rackRows; r++) {
            for (int c = 0; c < rackColumns; c++) {
                LayoutParams rackLayoutParams = (LayoutParams) racks[r][c].getLayoutParams();
                rackLayoutParams.width = (int) rackWidth;
                rackLayoutParams.height = (int) rackHeight;
                // The first index r sets the horizontal margin and the second index c the vertical
                // one. With rack 98x148 and vertical padding 3, the rack at (2,1) gets left 196
                // and top 148+1.5, truncated to 149.
                rackLayoutParams.setMargins((int) columnOffset(r), (int) rowOffset(c), 0, 0);
                racks[r][c].setPadding(0, (int) (paddingVertical * 0.5f), 0, 0);
                // Each rack gets half the vertical padding on top and a bottom clip margin of 10%
                // of its height.
                racks[r][c].setClipMargins(0, 0, 0, (int) (rackHeight * 0.1f));
            }
        }
    }

    /**
     * Walks placements in creation order, so each rack receives its cards in the same order the
     * seed produced. Every card gets the bitmap loaded for its type.
     */
    protected void assignCardBitmaps(Map<IGachaMachineCardType, BitmapDrawable> cardBitmaps) {
        for (CardPlacement placement : cardPlacements) {
            placement.getCard().setBitmapDrawable(cardBitmaps.get(placement.getCard().getCardType()));
            racks[placement.getPosition().first][placement.getPosition().second].addCard(placement.getCard());
        }
    }

    /**
     * Gives the same placements for the same seed, count and type list, because every random draw
     * happens in a fixed order.
     */
    protected List<CardPlacement> createCardPlacements(long rngSeed, int totalCards, List<IGachaMachineCardType> cardTypes) {
        this.random = new Random(rngSeed);
        List<CardPlacement> placements = new ArrayList<>();

        int cardCapacity = rackRows * rackColumns;
        int fullRacksCount = totalCards / cardCapacity;
        int extraCardsCount = totalCards % cardCapacity;

        List<Pair<Integer, Integer>> rackIndices = new ArrayList<>();
        for (int r = 0; r < rackRows; r++) {
            for (int c = 0; c < rackColumns; c++) {
                Pair<Integer, Integer> rackIndex = new Pair<>(r, c);
                rackIndices.add(rackIndex);
            }
        }

        // Each full pass visits all 16 racks once in a new shuffled order, so racks fill evenly.
        for (int i = 0; i < fullRacksCount; i++) {
            List<Pair<Integer, Integer>> rackRandomIndices = new ArrayList<>(rackIndices);
            Collections.shuffle(rackRandomIndices, random);
            for (Pair<Integer, Integer> position : rackRandomIndices) {
                placements.add(new CardPlacement(position, new GachaMachineCard(cardTypes, random)));
            }
        }

        // Leftover cards go to the first racks of one more shuffle, so no rack gets two of them.
        // For 21 cards, one full pass places 16, then 5 distinct racks get a second card and 11
        // keep one. Zero or negative counts give an empty list.
        if (extraCardsCount > 0) {
            List<Pair<Integer, Integer>> extraRackRandomIndices = new ArrayList<>(rackIndices);
            Collections.shuffle(extraRackRandomIndices, random);
            for (Pair<Integer, Integer> position : extraRackRandomIndices.subList(0, extraCardsCount)) {
                placements.add(new CardPlacement(position, new GachaMachineCard(cardTypes, random)));
            }
        }
        return placements;
    }

    /**
     * Despite the names, columnOffset gives a horizontal offset of i rack widths, and rowOffset
     * gives r rack heights plus half the vertical padding per step.
     */
    private float columnOffset(int i) {
        return i * rackWidth;
    }

    private float rowOffset(int r) {
        return (r * rackHeight) + (r * paddingVertical * 0.5f);
    }

    public interface OnCardDroppedListener {
        void onCardDropped(GachaMachineCard gachaMachineCard);
    }

    public interface AssetLoadListener {
        void onFinishLoading();
        void onErrorLoading();
    }

    /**
     * Pairs a rack position in the grid with the card assigned to it.
     */
    private class CardPlacement {
        private Pair<Integer, Integer> position;
        private GachaMachineCard card;

        public CardPlacement(Pair<Integer, Integer> position, GachaMachineCard card) {
            this.position = position;
            this.card = card;
        }

        public GachaMachineCard getCard() {
            return card;
        }

        public Pair<Integer, Integer> getPosition() {
            return position;
        }
    }
}
