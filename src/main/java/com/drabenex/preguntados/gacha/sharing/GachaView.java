/*
 * Renders a gacha card as a large share image with its number, name, description and a
 * rarity-styled background, and supplies the text that goes with the share. Construction stores
 * the card, resource provider and listener, then inflates the layout, looks up the subviews and
 * binds the card, all before the constructor returns. The listener hears of the view only after
 * the large card image loads successfully; on a load error it is never called. Subclasses can
 * restyle the background by overriding setRarityBackground.
 */
package com.drabenex.preguntados.gacha.sharing;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaView extends ShareView {

    private final GachaCardDTO card;
    private CustomFontTextView gachaName;
    private CustomFontTextView gachaCardDescription;
    private CustomFontTextView cardNumber;
    private GachaCardImageView icon;
    private final GachaResourceProvider gachaResourceProvider;
    protected RelativeLayout cardLayout;
    private final Listener listener;

    public GachaView(Context context, final GachaCardDTO card, @NonNull final Listener listener) {
        super(context);
        this.card = card;
        gachaResourceProvider = new GachaResourceProvider(context);
        this.listener = listener;
        setupView();
    }

    private void bindCard() {
        cardNumber.setText(card.getNumber());
        GachaCardRarity rarity = card.getRarity();
        // A card with no rarity keeps the layout's default background, number circle and text
        // color.
        if(rarity != null){
            setRarityBackground(rarity);
            cardNumber.setBackgroundResource(rarity.getCardCircleResId());
            cardNumber.setTextColor(getResources().getColor(rarity.getCardColorResId()));
        }
        gachaName.setText(gachaResourceProvider.getCardName(card));
        gachaCardDescription.setText(gachaResourceProvider.getCardDescription(card));
        icon.load(card, CardSize.LARGE, new ImageViewLoader.Listener() {
            @Override
            public void onLoadSuccessful() {
                listener.onViewReadyToShare(GachaView.this);
            }

            @Override
            public void onError() {
                //nop
            }
        });
    }

    @Override
    public String getShareText() {
        // The localized user_won_card string is used as a format pattern, with the card's display
        // name filled into its placeholder.
        return String.format(getContext().getString(R.string.user_won_card), gachaResourceProvider.getCardName(card));
    }

    /**
     * Order matters: bindViews must fill the subview fields before bindCard writes into them.
     */
    private void setupView() {
        View inflatedView = inflate(getContext(), R.layout.share_gacha, this);
        bindViews(inflatedView);
        bindCard();
    }

    private void bindViews(View inflatedView) {
        cardLayout = inflatedView.findViewById(R.id.share_gacha_card_layout);
        gachaName = inflatedView.findViewById(R.id.gacha_name);
        gachaCardDescription = inflatedView.findViewById(R.id.gacha_card_description);
        cardNumber = inflatedView.findViewById(R.id.gacha_description_number);
        icon = inflatedView.findViewById(R.id.gacha_icon);
    }

    /**
     * Called from the constructor through bindCard, so an override runs before any field
     * initializers of the subclass have run.
     */
    protected void setRarityBackground(GachaCardRarity rarity) {
        cardLayout.setBackgroundResource(rarity.getShareCardBackground());
    }

    public interface Listener {

        void onViewReadyToShare(ShareView view);
    }
}
