/*
 * Shows one gacha card as a small shareable tile holding the card's name and its medium-size
 * image. The constructor stores the card and callback, then inflates the layout and binds the card
 * at once, so the callback can fire as soon as the image finishes loading. Only a successful image
 * load reports the view as ready; a failed load reports nothing.
 */
package com.drabenex.preguntados.gacha.sharing;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public class GachaSerieCardView extends LinearLayout {

    private IGachaSerieCardCallback mListener;
    private GachaCardDTO mCard;
    private GachaCardImageView mCardImage;
    private TextView mCardNameView;
    private GachaResourceProvider mGachaResourceProvider;

    public GachaSerieCardView(Context context, GachaCardDTO card, IGachaSerieCardCallback callback) {
        super(context);
        mCard = card;
        mListener = callback;
        mGachaResourceProvider = new GachaResourceProvider(context);
        // Must run last, because bindCard reads mCard, mListener and the resource provider, and
        // each of these is null until the lines above have run.
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        inflate(context, R.layout.view_share_gacha_serie_card, this);
        mCardImage = findViewById(R.id.share_gacha_serie_card_image);
        mCardNameView = findViewById(R.id.share_gacha_serie_card_name);
        bindCard();
    }

    void bindCard() {
        mCardNameView.setText(mGachaResourceProvider.getCardName(mCard));
        mCardImage.load(mCard, CardSize.MEDIUM, new ImageViewLoader.Listener() {
            @Override
            public void onLoadSuccessful() {
                mListener.onViewReadyToShare(GachaSerieCardView.this);
            }

            @Override
            public void onError() {
                //nop
            }
        });
    }

    public interface IGachaSerieCardCallback {

        void onViewReadyToShare(View cardView);
    }
}
