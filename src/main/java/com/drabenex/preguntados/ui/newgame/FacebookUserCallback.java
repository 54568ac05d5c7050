package com.drabenex.preguntados.ui.newgame;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.profile.ProfileActivity;

/**
 * A friend known only by the Facebook id, once found among the game's users: opens the friend's
 * profile.
 */
class FacebookUserCallback implements FriendsManager.ISearchFacebook {

    private final NewGameActivity activity;

    FacebookUserCallback(NewGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserFound(FragmentActivity fragmentActivity, UserDTO user) {
        activity.startActivity(ProfileActivity.getIntent(activity.getApplicationContext(), user,
                ProfileEvent.ProfileEventFrom.FRIENDS_LIST.toString()));
    }
}
