/*
 * Weekly podium panel with a header and three ProfileRankingsItemView slots for first, second and
 * third place. It inflates the layout and looks up its children in the constructor, then turns off
 * clicking on the slots. setRankings then fills each slot from the matching PodiumDTO count.
 */
package com.drabenex.preguntados.profile.tabs.performance.view.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.PodiumDTO;

public class ProfileRankingsView extends LinearLayout {

    private TextView headerText;
    private ProfileRankingsItemView firstPlace;
    private ProfileRankingsItemView secondPlace;
    private ProfileRankingsItemView thirdPlace;

    public ProfileRankingsView(Context context) {
        super(context);
        inflateView(context);
    }

    public ProfileRankingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.profile_rankings_layout, this);
        headerText = findViewById(R.id.header_text);
        firstPlace = findViewById(R.id.first_place_item);
        secondPlace = findViewById(R.id.second_place_item);
        thirdPlace = findViewById(R.id.third_place_item);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        // Must run after the slots are looked up, since each slot makes itself clickable while it
        // inflates.
        disableClicks();
    }

    /**
     * The AndroidAnnotations bean's hook (ProfileRankingsView_), once its views are bound: the
     * views are looked up in the constructor, so only the clicks are disabled again.
     */
    protected void afterViews() {
        disableClicks();
    }

    /**
     * Needs inflateView to have run first; until then the slot fields are null and these calls
     * throw.
     */
    protected void disableClicks() {
        firstPlace.setClickable(false);
        secondPlace.setClickable(false);
        thirdPlace.setClickable(false);
    }

    public void setRankings(PodiumDTO podium) {
        // The header is the same fixed weekly text on every call, and podium must not be null,
        // since its getters are read without a check.
        headerText.setText(getResources().getString(R.string.weekly_ranking));
        firstPlace.populateItem(ProfileRankingsItemView.PodiumPlace.FIRST,
                podium.getFirstPlace());
        secondPlace.populateItem(ProfileRankingsItemView.PodiumPlace.SECOND,
                podium.getSecondPlace());
        thirdPlace.populateItem(ProfileRankingsItemView.PodiumPlace.THIRD,
                podium.getThirdPlace());
    }
}
