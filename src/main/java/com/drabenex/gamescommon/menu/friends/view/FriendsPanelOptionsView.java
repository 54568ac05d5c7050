package com.drabenex.gamescommon.menu.friends.view;

/**
 * A friends panel row that can show options for its item; FriendsPanelOptionsManager hides the
 * options of the last registered row when another registers.
 */
public interface FriendsPanelOptionsView {

    boolean areOptionsVisible();

    void hideOptions();
}
