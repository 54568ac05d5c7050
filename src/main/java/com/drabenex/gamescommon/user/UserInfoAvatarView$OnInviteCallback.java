package com.drabenex.gamescommon.user;

import com.drabenex.gamescommon.IUserAvatarInfo;

/**
 * Told when the invite button of a UserInfoAvatarView is tapped for a user who is not invited yet.
 * (The decompiled name of UserInfoAvatarView's nested callback, kept as its own type so that the
 * view's lines stay as they are.)
 */
public interface UserInfoAvatarView$OnInviteCallback {

    void onInvite(IUserAvatarInfo info);
}
