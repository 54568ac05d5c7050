package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import com.drabenex.gamescommon.IUserPopulable;

import d.c.a.j_2;

/**
 * Common view of a player's avatar: frame resource, source user and the name to display.
 */
public interface PlayerViewModel {
    j_2 getFrameResourceId();
    IUserPopulable getUserPopulable();
    String playerName();
}
