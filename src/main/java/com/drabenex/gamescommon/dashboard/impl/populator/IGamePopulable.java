package com.drabenex.gamescommon.dashboard.impl.populator;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.language.Language;

/**
 * A game that a dashboard row shows: its opponent (name and avatar), whether the opponent is a random one, and the
 * game's language (its flag).
 */
public interface IGamePopulable {

    IUserPopulable getOpponent();

    boolean isRandomOpponent();

    Language getLanguageCode();
}
