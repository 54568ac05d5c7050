/*
 * Header row for a friends panel section: it inflates the section layout into itself once, then
 * loadData shows the section's title and paints the container with its colour.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

public class UserSectionView extends RelativeLayout {

    protected TextView sectionTextView;
    protected View container;

    public UserSectionView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.new_game_friends_section_layout, this);
        sectionTextView = (TextView) findViewById(R.id.section_text_view);
        container = findViewById(R.id.section_container);
    }

    public void loadData(FriendsPanelSection section ) {
        sectionTextView.setText(section.getTitleRes());
        container.setVisibility(View.VISIBLE);
        // getColor turns the colour resource id into an ARGB value, which is what
        // setBackgroundColor expects.
        container.setBackgroundColor(getContext().getResources().getColor(section.getColorRes()));
    }
}
