/*
 * Pairs each reward tier with the color and string resources for its box label.
 * CategoryRewardBoxView picks a constant with valueOf on the category type's name, so constant
 * names must match those type names exactly.
 */
package com.drabenex.preguntados.classic.tournament.presentation.category;

import com.drabenex.preguntados.classic.tournament.R;

public enum CategoryFontResource {
    GOLD(R.color.goldRewardBox, R.string.crl_tier_gold),
    SILVER(R.color.silverRewardBox, R.string.crl_tier_silver),
    BRONZE(R.color.bronzeRewardBox, R.string.crl_tier_bronze);

    private final int color;
    private final int text;

    CategoryFontResource(int color, int text) {
        this.color = color;
        this.text = text;
    }

    public final int getColor() {
        return color;
    }

    public final int getText() {
        return text;
    }
}
