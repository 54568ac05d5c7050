/*
 * Defines three gacha card sizes. Each pairs a width and a height dimension resource and converts
 * them to pixels for a given context when asked.
 */
package com.drabenex.preguntados.gacha.assets;

import android.content.Context;

import com.drabenex.preguntados.R;

public enum CardSize {

    SMALL(R.dimen.gacha_card_size_small_width, R.dimen.gacha_card_size_small_height),
    MEDIUM(R.dimen.gacha_card_size_medium_width, R.dimen.gacha_card_size_medium_height),
    LARGE(R.dimen.gacha_card_size_large_width, R.dimen.gacha_card_size_large_height);

    private int heightResource;
    private int widthResource;

    /**
     * The constructor takes the width first, then the height, and each constant lists its width
     * resource first to match.
     */
    CardSize(int widthResource, int heightResource) {
        this.widthResource = widthResource;
        this.heightResource = heightResource;
    }

    public int getHeightInPixels(Context context) {
        // getDimensionPixelSize converts the dimension to whole pixels using the context's current
        // display metrics.
        return context.getResources().getDimensionPixelSize(heightResource);
    }

    public int getWidthInPixels(Context context) {
        return context.getResources().getDimensionPixelSize(widthResource);
    }

}
