/*
 * Maps a category string to three Android resource IDs: a label string, a color and a drawable
 * icon. The constructor picks them once with a switch. The surprise flag is also fixed at
 * construction, and when it is true every getter returns a shared special resource instead of the
 * category's own. The category therefore only affects the result when the flag is false.
 */
package com.drabenex.preguntados.questionsfactory;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringDef;
import androidx.annotation.StringRes;

import com.drabenex.preguntados.R;
import com.drabenex.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CategoryResourceProvider {

    @StringRes
    private final int stringResourceId;

    @ColorRes
    private final int colorResourceId;

    @DrawableRes
    private final int icon;
    /**
     * Set only by the constructor. Each getter reads it first, and when it is true the
     * per-category field is ignored.
     */
    private boolean isSurprise;

    /**
     * Category is matched case-sensitively against the six constants below. A null category makes
     * the String switch throw NullPointerException before any final field is assigned.
     */
    public CategoryResourceProvider(@QuestionCategory String category, boolean isSurprise) {

        this.isSurprise = isSurprise;

        switch (category) {
            case ARTS:
                stringResourceId = R.string.trivia_cat_03;
                colorResourceId = R.color.arts;
                icon = R.drawable.art_icon;
                break;
            case ENTERTAINMENT:
                stringResourceId = R.string.trivia_cat_05;
                colorResourceId = R.color.entertainment;
                icon = R.drawable.entertainment_icon;
                break;
            case GEOGRAPHY:
                stringResourceId = R.string.trivia_cat_02;
                colorResourceId = R.color.geography;
                icon = R.drawable.geography_icon;
                break;
            case HISTORY:
                stringResourceId = R.string.trivia_cat_01;
                colorResourceId = R.color.history;
                icon = R.drawable.history_icon;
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
            // Any other text, for example "arts" in lower case, still yields usable IDs: the label
            // shared with ENTERTAINMENT plus the special color and icon. The unknown value is
            // logged as an error rather than thrown.
            default:
                stringResourceId = R.string.trivia_cat_05;
                colorResourceId = R.color.special;
                icon = R.drawable.ic_special;

                Logger.e("CategoryResourceProvider", String.format("Unknown category: %s", category));
                break;
        }
    }

    /**
     * For example, a SPORTS provider built with isSurprise true returns crown_color here,
     * rush_special_category from getStringId and special_icon from icon, never its sports
     * resources.
     */
    @ColorRes
    public int getColorResourceId() {
        return isSurprise ? R.color.crown_color : colorResourceId;
    }

    public int getStringId() {
        return isSurprise ? R.string.rush_special_category : stringResourceId;
    }

    @DrawableRes
    public int icon() {
        return isSurprise ? R.drawable.special_icon : icon;
    }

    /**
     * Source retention means only lint checks callers against these values. At runtime any string
     * can reach the constructor, and unknown ones fall to the default branch.
     */
    @StringDef({
            ARTS,
            ENTERTAINMENT,
            GEOGRAPHY,
            HISTORY,
            SCIENCE,
            SPORTS
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface QuestionCategory {
    }

    private static final String ARTS = "ARTS";
    private static final String ENTERTAINMENT = "ENTERTAINMENT";
    private static final String GEOGRAPHY = "GEOGRAPHY";
    private static final String HISTORY = "HISTORY";
    private static final String SCIENCE = "SCIENCE";
    private static final String SPORTS = "SPORTS";
}
