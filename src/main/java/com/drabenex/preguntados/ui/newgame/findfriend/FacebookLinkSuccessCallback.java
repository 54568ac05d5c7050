/*
 * Reloads the given fragment's friend list when a Facebook link succeeds, and ignores cancellation
 * and errors. The fragment's Facebook header click uses it when linking.
 */
package com.drabenex.preguntados.ui.newgame.findfriend;

import com.drabenex.gamescommon.social.FacebookActions;

public class FacebookLinkSuccessCallback implements FacebookActions.FacebookActionCallback{

    final NewGameSearchOpponentFragment fragment;

    public FacebookLinkSuccessCallback(NewGameSearchOpponentFragment friendsFragment){
        fragment = friendsFragment;
    }

    @Override
    public void onLinkSuccess() {
        fragment.loadFriends();
    }

    @Override
    public void onLinkCancelled() {

    }

    @Override
    public void onLinkError() {

    }
}
