/*
 * Friends list variant used by the search screen. It passes the showChat choice through fragment
 * arguments, shows the toolbar with a centred plural friends title, and records an analytics event
 * for manual invites.
 */
package com.drabenex.preguntados.friends;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;

public class FriendsSearchFragment extends FriendsListFragment {

    public static FriendsSearchFragment getNewFragment(boolean showChat) {
        FriendsSearchFragment fragment = new FriendsSearchFragment();
        Bundle args = new Bundle();
        // Stored in arguments rather than a field, so the value is kept when the system recreates
        // the fragment.
        args.putBoolean("showChat", showChat);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onToolbarReady(final Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        TextView newConversationHeader = (TextView) toolbar.findViewById(R.id.new_conversation_header);
        newConversationHeader.setGravity(Gravity.CENTER);
        newConversationHeader.setText(getString(R.string.friend_plural));
    }

    @Override
    public void onInvite(UserDTO friend) {
        // The base invite runs first, and analytics is tracked afterwards.
        super.onInvite(friend);
        PreguntadosAnalytics.trackSocialInviteManual(getActivity());
    }
}
