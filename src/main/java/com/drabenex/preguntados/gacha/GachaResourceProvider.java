/*
 * Looks up localized text for gacha series and cards by building a string resource key from the
 * entity's name and a suffix, resolving that key to a resource id through the ResourceIdProvider,
 * and loading the string with the context stored at construction.
 */
package com.drabenex.preguntados.gacha;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;

public class GachaResourceProvider {
    /**
     * Series names and card names share this pattern, so a series and a card with the same name
     * resolve to the same key; a name of "fire" gives "fire_title".
     */
    private static final String sNamePattern = "%s_title";
    private static final String sDescriptionPattern = "%s_txt";

    private final ResourceIdProvider mResourceIdProvider;
    private final Context mContext;

    public GachaResourceProvider(Context context) {
        mContext = context;
        mResourceIdProvider = new ResourceIdProvider();
    }

    private String formatResourceKey(String pattern, String value) {
        return String.format(pattern, value);
    }

    private String getSerieTitleKey(GachaSerieDTO serie) {
        return formatResourceKey(sNamePattern, serie.getName());
    }

    private String getCardTitleKey(GachaCardDTO card) {
        return formatResourceKey(sNamePattern, card.getName());
    }

    public String getCardDescription(GachaCardDTO card) {
        int resourceId = mResourceIdProvider.getResourceId(mContext, "string", getCardDescriptionKey(card));
        return mContext.getString(resourceId);
    }

    public String getCardName(GachaCardDTO card) {
        int resourceId = mResourceIdProvider.getResourceId(mContext, "string", getCardTitleKey(card));
        return mContext.getString(resourceId);
    }

    public String getSerieName(GachaSerieDTO serie) {
        int resourceId = mResourceIdProvider.getResourceId(mContext, "string", getSerieTitleKey(serie));
        return mContext.getString(resourceId);
    }

    /**
     * Uses the "_txt" suffix, so a card named "fire" gives "fire_txt".
     */
    private String getCardDescriptionKey(GachaCardDTO card) {
        return formatResourceKey(sDescriptionPattern, card.getName());
    }
}
