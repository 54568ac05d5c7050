/*
 * Row for one suggested opponent, inflated with a name, an avatar and a username line.
 * populateView sets the name, shows the username only when a Facebook name exists and may be
 * shown, and wires the avatar click to the listener.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;

public class SuggestedOpponentView extends RelativeLayout {

    private TextView nameView;

    private AvatarView avatarView;

    private TextView usernameView;

    public SuggestedOpponentView(Context context) {
        super(context);

        inflateAndBind();
    }

    private void inflateAndBind() {
        inflate(getContext(), R.layout.suggested_item_layout, this);

        nameView = (TextView) findViewById(R.id.opponent_text_view);
        avatarView = (AvatarView) findViewById(R.id.tile_left_view);
        usernameView = (TextView) findViewById(R.id.dashboard_item_text);
    }

    public void populateView(UserDTO user, GamePopulator.IPopulatorImageClickListener listener) {
        nameView.setText(user.getName());

        // The username line is shown only when the Facebook name is non-empty and fb_show_name is
        // true; VISIBLE is set explicitly so that a recycled view hidden earlier reappears.
        if (TextUtils.isEmpty(user.getFacebook_name()) || !user.getFb_show_name()) {
            usernameView.setVisibility(View.GONE);
        } else {
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText(user.getVisibleUsername());
        }

        // Each populate installs a new listener, replacing the one left by the view's previous
        // user.
        avatarView.setOnClickListener(new ImageClickListener(user, listener));

        avatarView.displayIconImage(user);
    }
}
