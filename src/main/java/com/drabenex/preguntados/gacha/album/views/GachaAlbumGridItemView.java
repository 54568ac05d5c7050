/*
 * Small grid version of the album card view, reusing the image loading, status checks and shake
 * animation of GachaAlbumListItemView. It inflates its own small-card layout and overrides
 * initLayout, so the list layout of the parent is never built. It shows only the card image and an
 * accessibility description. Unobtained super cards show a closed envelope, which shakes when the
 * card's animation flag is set.
 */
package com.drabenex.preguntados.gacha.album.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public class GachaAlbumGridItemView extends GachaAlbumListItemView {

    /**
     * This class keeps its own provider, separate from the inherited field, which stays unset
     * because initLayout does nothing here.
     */
    private GachaResourceProvider mGachaResourceProvider;
    private GachaCardImageView mGachaIcon;

    public GachaAlbumGridItemView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The superclass constructor runs first and calls the overridden initLayout. After that,
     * initViews inflates the small-card layout.
     */
    public GachaAlbumGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout.inflate(context, R.layout.grid_item_gacha_album_small_card, this);
        mGachaResourceProvider = new GachaResourceProvider(context);
        mGachaIcon = (GachaCardImageView) findViewById(com.facebook.R.id.image);
    }

    private void bindSmallCard(GachaCardDTO card) {
        loadCardImage(card, mGachaIcon, CardSize.SMALL);
        mGachaIcon.setContentDescription(mGachaResourceProvider.getCardName(card));
    }

    /**
     * This runs from the superclass constructor before this class's fields are set, so it must not
     * touch them.
     */
    @Override
    protected void initLayout(Context context) {
        // the small card layout is inflated by initViews instead
    }

    /**
     * Obtained super cards look the same as normal ones. Unobtained super cards get the envelope,
     * and the unblock hint plus the shake only while showAnimation is true.
     */
    private void bindSmallSuperCard(GachaCardDTO card) {
        if (isObtained(card)) {
            bindSmallCard(card);
        } else {
            loadEnvelopeImage(mGachaIcon, false, CardSize.SMALL);
            if(card.showAnimation()) {
                mGachaIcon.setContentDescription(getContext().getResources().getString(R.string.prize_card) + ", " + getContext().getResources().getString(R.string.player_unblock));
                startShakeAnimation(mGachaIcon);
            }else {
                mGachaIcon.setContentDescription(getContext().getResources().getString(R.string.prize_card));
            }
        }
    }

    /**
     * The parent's bind is not called, so names, boosts, the new badge and quantity are never
     * shown in the grid.
     */
    @Override
    public void bind(GachaCardDTO card) {
        if (isSuperCard(card)) {
            bindSmallSuperCard(card);
        } else {
            bindSmallCard(card);
        }
    }
}
