/*
 * Read-only avatar data: an optional frame drawable id, the user data for the avatar, and the name
 * to display.
 */
package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import com.drabenex.gamescommon.IUserPopulable;

import com.annimon.stream.OptionalInt;

public interface PlayerViewModel {
    OptionalInt getFrameResourceId();
    IUserPopulable getUserPopulable();
    String playerName();
}
