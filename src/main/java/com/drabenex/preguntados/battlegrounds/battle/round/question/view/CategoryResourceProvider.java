/*
 * Maps a battle question's category key to the string, color and icon resource ids used to draw
 * it. When the question is a surprise, each getter returns the special-category resource instead.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view;

import com.drabenex.preguntados.pro.R;
import com.drabenex.utils.Logger;

public class CategoryResourceProvider {

    private final int categoryName;
    private final int colorResourceId;
    private final int iconResourceId;
    /**
     * Set once in the constructor; it decides whether the getters return the category's own
     * resources or the special ones.
     */
    private boolean surprise;

    public CategoryResourceProvider(String categoryKey, boolean surprise) {
        this.surprise = surprise;
        // Keys match exactly and are case-sensitive. An unknown key leaves all three ids at 0 and
        // logs an error, though a surprise question still gets real resources from the getters.
        switch(categoryKey) {
            case "ARTS":
                categoryName = R.string.trivia_cat_03;
                colorResourceId = R.color.category_06;
                iconResourceId = R.drawable.art_icon;
                break;
            case "ENTERTAINMENT":
                categoryName = R.string.trivia_cat_05;
                colorResourceId = R.color.category_04;
                iconResourceId = R.drawable.entertainment_icon;
                break;
            case "GEOGRAPHY":
                categoryName = R.string.trivia_cat_02;
                colorResourceId = R.color.category_02;
                iconResourceId = R.drawable.geography_icon;
                break;
            case "HISTORY":
                categoryName = R.string.trivia_cat_01;
                colorResourceId = R.color.category_03;
                iconResourceId = R.drawable.history_icon;
                break;
            case "SCIENCE":
                categoryName = R.string.trivia_cat_06;
                colorResourceId = R.color.category_01;
                iconResourceId = R.drawable.science_icon;
                break;
            case "SPORTS":
                categoryName = R.string.trivia_cat_04;
                colorResourceId = R.color.category_05;
                iconResourceId = R.drawable.sport_icon;
                break;
            default:
                categoryName = 0;
                colorResourceId = 0;
                iconResourceId = 0;
                Logger.e(this.getClass().getSimpleName(), "Categoria desconocida");
        }
    }

    public int getStringId() {
        // A surprise replaces the category name; the color and icon getters below follow the same
        // rule.
        return surprise ? R.string.rush_special_category : categoryName;
    }

    public int getColorResourceId() {
        return !surprise ? colorResourceId : R.color.crown_color;
    }

    public int icon() {
        return surprise ? R.drawable.special_icon : iconResourceId;
    }
}
