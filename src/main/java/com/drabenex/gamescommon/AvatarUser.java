package com.drabenex.gamescommon;

/**
 * A user whose avatar the frame views show (AvatarView.displayAvatar): the avatar fields of IUserPopulable.
 */
public interface AvatarUser extends IUserPopulable {
}
