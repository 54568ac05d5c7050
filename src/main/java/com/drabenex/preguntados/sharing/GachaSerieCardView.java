/*
 * Renders one card of a series for a share image. The constructor inflates a layout into this
 * view, then sets the card's name and starts loading its medium-size image. The image-load
 * callback receives this view, and the share callback is kept package-visible so that load
 * callback can reach it.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;

public class GachaSerieCardView extends LinearLayout {

    private TextView nameView;
    private GachaCardImageView cardImage;
    private GachaCardDTO card;
    private GachaResourceProvider resourceProvider;
    IGachaSerieCardCallback callback;


    public GachaSerieCardView(Context context, GachaCardDTO card, IGachaSerieCardCallback callback) {
        super(context);
        this.card = card;
        this.callback = callback;
        this.resourceProvider = new GachaResourceProvider(context);
        // Must run after card and resourceProvider are assigned, because bindCard reads both.
        setUpViews(context);
    }

    private void setUpViews(Context context) {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the findViewById calls below search them.
        LinearLayout.inflate(context, com.drabenex.preguntados.R.layout.view_share_gacha_serie_card, this);
        cardImage = (GachaCardImageView) findViewById(com.drabenex.preguntados.R.id.share_gacha_serie_card_image);
        nameView = (TextView) findViewById(com.drabenex.preguntados.R.id.share_gacha_serie_card_name);
        bindCard();
    }

    void bindCard() {
        nameView.setText(resourceProvider.getCardName(card));
        // Loading is asynchronous, and readiness is reported through SerieCardImageLoadedCallback
        // rather than when this method returns.
        cardImage.load(card, CardSize.MEDIUM, new SerieCardImageLoadedCallback(this));
    }

    /**
     * Notified when a card view's content is ready to be captured.
     */
    public interface IGachaSerieCardCallback {
        void onViewReadyToShare(View view);
    }

}
