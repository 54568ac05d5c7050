/*
 * Resolves a category name, once at construction, into three Android resource ids: a title string,
 * a color and an icon. When the surprise flag is set, each getter ignores those ids and returns
 * the special surprise resources instead. An unknown name does not fail. It is logged and falls
 * back to the special color and icon.
 */
package com.drabenex.preguntados.questionfactory;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.drabenex.preguntados.R;
import com.drabenex.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CategoryResourceProvider {

    /**
     * An empty annotation kept only in source. It marks the constructor's category argument for
     * readers and tools, but nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QuestionCategory {
    }

    /**
     * These constants are the only names the switch below recognises. Matching is exact and
     * case-sensitive, so "arts" falls to the default branch.
     */
    private final static String ARTS = "ARTS";
    private final static String HISTORY = "HISTORY";
    private final static String GEOGRAPHY = "GEOGRAPHY";
    private final static String ENTERTAINMENT = "ENTERTAINMENT";
    private final static String SCIENCE = "SCIENCE";
    private final static String SPORTS = "SPORTS";

    @StringRes
    private final int stringResourceId;
    @ColorRes
    private final int colorResourceId;
    @DrawableRes
    private final int icon;

    /**
     * Set only in the constructor. When true, it overrides the category-based values in all three
     * getters.
     */
    private boolean isSurprise;

    public CategoryResourceProvider(@QuestionCategory String category, boolean isSurprise) {
        this.isSurprise = isSurprise;

        // Switching on a String throws NullPointerException when category is null, before any
        // branch runs or anything is logged.
        switch (category) {

            // The string resources are not numbered in switch order. ARTS uses trivia_cat_03 while
            // HISTORY uses trivia_cat_01, so match each case by hand when adding one.
            case ARTS:
                stringResourceId = R.string.trivia_cat_03;
                colorResourceId = R.color.arts;
                icon = R.drawable.art_icon;
                break;
            case HISTORY:
                stringResourceId = R.string.trivia_cat_01;
                colorResourceId = R.color.history;
                icon = R.drawable.history_icon;
                break;
            case GEOGRAPHY:
                stringResourceId = R.string.trivia_cat_02;
                colorResourceId = R.color.geography;
                icon = R.drawable.geography_icon;
                break;
            case ENTERTAINMENT:
                stringResourceId = R.string.trivia_cat_05;
                colorResourceId = R.color.entertainment;
                icon = R.drawable.entertainment_icon;
                break;
            case SCIENCE:
                stringResourceId = R.string.trivia_cat_06;
                colorResourceId = R.color.science;
                icon = R.drawable.science_icon;
                break;
            case SPORTS:
                stringResourceId = R.string.trivia_cat_04;
                colorResourceId = R.color.sports;
                icon = R.drawable.sport_icon;
                break;
            // For example, "MUSIC" logs "Unknown category: MUSIC" and gets the ENTERTAINMENT title
            // string paired with the special color and icon.
            default:
                Logger.e(CategoryResourceProvider.class.getSimpleName(), String.format("Unknown category: %s", category));
                stringResourceId = R.string.trivia_cat_05;
                colorResourceId = R.color.special;
                icon = R.drawable.ic_special;
                break;
        }
    }


    /**
     * Returns the correct color according to questions category
     *
     * @return a color
     */
    @ColorRes
    public int getColorResourceId() {
        // The surprise check comes first, so a surprise SCIENCE question still returns crown_color
        // and not the science color.
        return isSurprise ? R.color.crown_color : colorResourceId;
    }

    /**
     * Returns the correct string id according to questions category
     *
     * @return a string id
     */
    public int getStringId() {
        return isSurprise ? R.string.rush_special_category : stringResourceId;
    }

    /**
     * Returns the correct icon according to questions category
     *
     * @return an icon
     */
    @DrawableRes
    public int icon() {
        return isSurprise ? R.drawable.special_icon : icon;
    }
}
