/*
 * A single podium slot made of a place label, a trophy image and a count of won games. PodiumPlace
 * ties each of the three places to a label, a trophy and a tint colour resource. populateItem
 * fills the inflated children from one place and a count, greying the slot out when the count is
 * zero.
 */
package com.drabenex.preguntados.profile.tabs.performance.view.ranking;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.drabenex.preguntados.R;

public class ProfileRankingsItemView extends LinearLayout {

    public enum PodiumPlace {

        FIRST(R.string.ranking_first_place, R.drawable.trofeo_puesto_01, R.color.yellow),
        SECOND(R.string.ranking_second_place, R.drawable.trofeo_puesto_02, R.color.silver),
        THIRD(R.string.ranking_third_place, R.drawable.trofeo_puesto_03, R.color.bronze);

        int textResourceId;
        int imageResourceId;
        /**
         * Holds a colour resource id, not a resolved colour; populateItem resolves it through
         * getResources().getColor.
         */
        int mColor;

        PodiumPlace(int textResourceId, int imageResourceId, int color) {
            this.textResourceId = textResourceId;
            this.imageResourceId = imageResourceId;
            this.mColor = color;
        }

        public int getColor() {
            return mColor;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        public int getTextResourceId() {
            return textResourceId;
        }

    }

    private TextView placeText;
    private ImageView placeImage;
    private TextView placeCount;

    public ProfileRankingsItemView(Context context) {
        super(context);
        inflateView(context);
    }

    public ProfileRankingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Children are looked up right after inflation, and populateItem relies on these fields
        // being set.
        inflate(context, R.layout.profile_rankings_item_view, this);
        placeText = findViewById(R.id.place_text);
        placeImage = findViewById(R.id.place_image);
        placeCount = findViewById(R.id.place_count);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        // Slots start out clickable; ProfileRankingsView turns clicking off for its three slots.
        setClickable(true);
        setGravity(Gravity.CENTER);
    }

    public void populateItem(PodiumPlace podiumPlace, int count) {
        placeText.setText(getResources().getString(podiumPlace.getTextResourceId()));
        Drawable drawable = getResources().getDrawable(podiumPlace.getImageResourceId());
        // A zero count greys out the slot: the count gets the gray background, and a light-gray
        // SRC_ATOP filter covers the trophy, which keeps its shape but loses its colours.
        if (count == 0) {
            placeCount
                    .setBackgroundResource(R.drawable.background_profile_ranking_count_gray);
            drawable.setColorFilter(getResources().getColor(R.color.grayVeryLight),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            // Any count other than zero, negative ones included, clears the trophy filter and
            // tints the count background with the place colour, for example yellow for FIRST.
            drawable.setColorFilter(null);
            // mutate keeps the tint from spreading to other views that share the same background
            // drawable.
            Drawable circle = DrawableCompat.wrap(placeCount.getBackground().mutate());
            DrawableCompat.setTint(circle, getResources().getColor(podiumPlace.getColor()));
        }
        placeImage.setImageDrawable(drawable);
        placeCount.setText(String.valueOf(count));
        // For FIRST with count 3, this reads the first-place label, a comma, the won-games label,
        // a space, then "3. ".
        setContentDescription(
                getResources().getString(podiumPlace.getTextResourceId()) + ", " +
                        getResources().getString(R.string.player_won_games) + " " + count + ". ");
    }
}
