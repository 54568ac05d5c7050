package com.drabenex.preguntados.frames.presentation.avatar.model;

import com.drabenex.gamescommon.IUserPopulable;

/**
 * A user whose avatar ProfileFrameView.showAvatar shows (suggest matches v1's player view).
 */
public interface AvatarSource extends IUserPopulable {
}
