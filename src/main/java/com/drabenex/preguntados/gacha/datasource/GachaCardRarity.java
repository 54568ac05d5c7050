package com.drabenex.preguntados.gacha.datasource;

import com.drabenex.preguntados.R;

/**
 * Rarity of a gacha card, as the server names it.
 */
public enum GachaCardRarity {
    COMMON(R.color.gacha_rarity_common, R.drawable.gacha_card_circle_common, R.string.gacha_rarity_dots_common,
            R.drawable.gacha_card_background_common, R.drawable.gacha_card_corner_common),
    BLACK(R.color.gacha_rarity_black, R.drawable.gacha_card_circle_black, R.string.gacha_rarity_dots_black,
            R.drawable.gacha_card_background_black, R.drawable.gacha_card_corner_black),
    AQUA(R.color.gacha_rarity_aqua, R.drawable.gacha_card_circle_aqua, R.string.gacha_rarity_dots_aqua,
            R.drawable.gacha_card_background_aqua, R.drawable.gacha_card_corner_aqua),
    GOLD(R.color.gacha_rarity_gold, R.drawable.gacha_card_circle_gold, R.string.gacha_rarity_dots_gold,
            R.drawable.gacha_card_background_gold, R.drawable.gacha_card_corner_gold);

    private final int cardColorResId;
    private final int cardCircleResId;
    private final int cardDotsStringId;
    private final int cardBackgroundResId;
    private final int cardCornerResId;

    GachaCardRarity(int cardColorResId, int cardCircleResId, int cardDotsStringId, int cardBackgroundResId, int cardCornerResId) {
        this.cardColorResId = cardColorResId;
        this.cardCircleResId = cardCircleResId;
        this.cardDotsStringId = cardDotsStringId;
        this.cardBackgroundResId = cardBackgroundResId;
        this.cardCornerResId = cardCornerResId;
    }

    /**
     * The colour of the card's number and rarity text.
     */
    public int getCardColorResId() {
        return cardColorResId;
    }

    /**
     * The circle behind the card's number.
     */
    public int getCardCircleResId() {
        return cardCircleResId;
    }

    /**
     * The rarity shown as dots: one for common up to four for gold.
     */
    public int getCardDotsStringId() {
        return cardDotsStringId;
    }

    public int getCardBackgroundResId() {
        return cardBackgroundResId;
    }

    public int getSmallCardBackground() {
        return cardBackgroundResId;
    }

    public int getShareCardBackground() {
        return cardBackgroundResId;
    }

    public int getCardLeftCornerResId() {
        return cardCornerResId;
    }

    public int getCardRightCornerResId() {
        return cardCornerResId;
    }

    /**
     * The constant with exactly this name, or null for an unknown or null name.
     */
    public static GachaCardRarity get(String name) {
        for (GachaCardRarity value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
