/*
 * Card description view that inflates the description layout into itself and sets card-specific
 * background and corner drawables by rarity. AQUA, BLACK and GOLD each get their own card,
 * left-corner and right-corner images. Any other rarity falls through to the parent's
 * applyRarityImages, so the parent decides those images. getInstance is only a shortcut for the
 * constructor.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.pro.R;

public class GachaWwfCardDescriptionView extends GachaCardDescriptionView {

    public static GachaWwfCardDescriptionView getInstance(Context context, GachaCardDTO card) {
        return new GachaWwfCardDescriptionView(context, card);
    }

    public GachaWwfCardDescriptionView(Context context, GachaCardDTO card) {
        super(context, card);
        // The layout is inflated into this view itself, after the parent constructor has run.
        inflate(context, R.layout.view_gacha_card_description, this);
    }

    @Override
    protected void applyRarityImages(GachaCardRarity rarity) {
        // Switching on an enum throws NullPointerException for a null rarity, so callers must pass
        // a value.
        switch (rarity) {
            case AQUA:
                setCardImages(
                        R.drawable.wwf_card_aqua,
                        R.drawable.wwf_corner_left_aqua,
                        R.drawable.wwf_corner_right_aqua
                );
                break;
            case BLACK:
                setCardImages(
                        R.drawable.wwf_card_black,
                        R.drawable.wwf_corner_left_black,
                        R.drawable.wwf_corner_right_black
                );
                break;
            case GOLD:
                setCardImages(
                        R.drawable.wwf_card_gold,
                        R.drawable.wwf_corner_left_gold,
                        R.drawable.wwf_corner_right_gold
                );
                break;
            // Rarities without a case here keep the parent's images; for example, a rarity other
            // than the three above never reaches setCardImages.
            default:
                super.applyRarityImages(rarity);
        }
    }

    /**
     * Sets the three inherited image views from resource ids, in the order background card, left
     * corner, right corner; all three change together so a card never mixes rarities.
     */
    private void setCardImages(int cardRes, int leftCornerRes, int rightCornerRes) {
        backgroundImage.setImageDrawable(getResources().getDrawable(cardRes));
        leftCornerImage.setImageDrawable(getResources().getDrawable(leftCornerRes));
        rightCornerImage.setImageDrawable(getResources().getDrawable(rightCornerRes));
    }

}
