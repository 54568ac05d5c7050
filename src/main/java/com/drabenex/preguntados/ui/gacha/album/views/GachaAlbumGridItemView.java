/*
 * Small grid variant of the album card view: it inflates its own layout holding one card image and
 * reuses the parent's status checks, image loading and shake helpers, showing the card art or, for
 * a super card not yet obtained, a closed envelope. It keeps its own image and resource provider
 * because the parent's are never set up here.
 */
package com.drabenex.preguntados.ui.gacha.album.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.preguntados.ui.gacha.card.RefreshItemsAdapter;

public class GachaAlbumGridItemView extends GachaAlbumListItemView {

    private GachaResourceProvider resourceProvider2;

    private GachaCardImageView cardImage2;

    public GachaAlbumGridItemView(Context context) {
        super(context);
        setupViews(context);
    }

    /**
     * Left empty so the parent constructor, which calls initViews, does not inflate the list
     * layout; the grid layout is inflated in setupViews after super returns.
     */
    @Override
    protected void initViews(Context context) {
    }

    public GachaAlbumGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        inflate(context, R.layout.grid_item_gacha_album_small_card, this);
        resourceProvider2 = new GachaResourceProvider(context);
        cardImage2 = findViewById(com.facebook.R.id.image);
    }

    @Override
    public void bind(GachaCardDTO card, RefreshItemsAdapter refreshItemsAdapter) {
        if (isSuper(card)) {
            bindEnvelope(card, refreshItemsAdapter);
        } else {
            bindCardImage(card, refreshItemsAdapter);
        }
    }

    private void bindCardImage(GachaCardDTO card, RefreshItemsAdapter refreshItemsAdapter) {
        loadCardImage(card, cardImage2, CardSize.SMALL);
        cardImage2.setContentDescription(resourceProvider2.getCardName(card));
    }

    /**
     * An obtained super card shows its art like a normal card; otherwise the envelope gets a prize
     * description, extended with the unlock hint and a shake only while showAnimation is set.
     */
    private void bindEnvelope(GachaCardDTO card, RefreshItemsAdapter refreshItemsAdapter) {
        if (isObtained(card)) {
            bindCardImage(card, refreshItemsAdapter);
        } else {
            loadEnvelope(cardImage2, false, CardSize.SMALL);
            if (card.showAnimation()) {
                cardImage2.setContentDescription(getContext().getResources().getString(R.string.prize_card) + ", " + getContext().getResources().getString(R.string.player_unblock));
                startShakeAnimation(cardImage2);
            } else {
                cardImage2.setContentDescription(getContext().getResources().getString(R.string.prize_card));
            }
        }
    }

}
