/*
 * Builds a shareable view of a single won gacha card. It inflates the layout, fills the number,
 * name and description, styles the number and background by rarity, and starts loading the large
 * card image. Readiness is signalled through CardImageLoadedCallback, which receives this view.
 * The listener is package-visible so that callback can reach it.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaView extends ShareView {

    private final GachaCardDTO card;
    /**
     * Protected so a subclass can restyle the card container, as applyRarityBackground does here.
     */
    protected RelativeLayout cardLayout;
    private CustomFontTextView nameView;
    private CustomFontTextView numberView;
    private CustomFontTextView descriptionView;
    private GachaCardImageView iconImage;
    final Listener listener;
    private final GachaResourceProvider resourceProvider;

    public GachaView(Context context, GachaCardDTO card, @NonNull Listener listener) {
        super(context);
        this.card = card;
        this.resourceProvider = new GachaResourceProvider(context);
        this.listener = listener;
        // Must come last, because bindData reads card and resourceProvider, and the image callback
        // may later use listener.
        setUpLayout();
    }

    private void bindData() {
        numberView.setText(card.getNumber());
        GachaCardRarity rarity = card.getRarity();
        // With no rarity, the background, number circle and number color keep the layout's
        // defaults.
        if (rarity != null) {
            applyRarityBackground(rarity);
            numberView.setBackgroundResource(rarity.getCardCircleResId());
            numberView.setTextColor(getResources().getColor(rarity.getCardColorResId()));
        }
        nameView.setText(resourceProvider.getCardName(card));
        descriptionView.setText(resourceProvider.getCardDescription(card));
        // The share image is complete only once this asynchronous load reports through
        // CardImageLoadedCallback.
        iconImage.load(card, CardSize.LARGE, new CardImageLoadedCallback(this));
    }

    @Override
    public String getShareText() {
        // The localized template receives the card's display name as its single format argument.
        return String.format(getContext().getString(R.string.user_won_card), resourceProvider.getCardName(card));
    }

    private void setUpLayout() {
        View view = RelativeLayout.inflate(getContext(), com.drabenex.preguntados.R.layout.share_gacha, this);
        bindViews(view);
        bindData();
    }

    private void bindViews(View view) {
        cardLayout = (RelativeLayout) view.findViewById(com.drabenex.preguntados.R.id.share_gacha_card_layout);
        nameView = (CustomFontTextView) view.findViewById(com.drabenex.preguntados.R.id.gacha_name);
        descriptionView = (CustomFontTextView) view.findViewById(com.drabenex.preguntados.R.id.gacha_card_description);
        numberView = (CustomFontTextView) view.findViewById(com.drabenex.preguntados.R.id.gacha_description_number);
        iconImage = (GachaCardImageView) view.findViewById(com.drabenex.preguntados.R.id.gacha_icon);
    }

    /**
     * Called from the constructor through bindData, so a subclass override runs before the
     * subclass's fields are initialized.
     */
    protected void applyRarityBackground(GachaCardRarity rarity) {
        cardLayout.setBackgroundResource(rarity.getShareCardBackground());
    }

    /**
     * Receives this view once its card image has loaded.
     */
    public interface Listener {
        void onViewReadyToShare(ShareView view);
    }
}
