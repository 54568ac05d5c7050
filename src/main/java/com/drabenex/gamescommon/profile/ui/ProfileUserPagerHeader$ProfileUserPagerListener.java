package com.drabenex.gamescommon.profile.ui;

/**
 * Told by the profile header pages (UserAvatarPageProfile) when the player taps edit (settings)
 * or follow.
 */
public interface ProfileUserPagerHeader$ProfileUserPagerListener {

    void goSettings();

    void follow();
}
