package com.drabenex.gamescommon;

/**
 * Sound resources shared by the games' screens; SoundManager keys its sounds by these ids.
 */
public interface IConstants {

    int ACHIEVEMENT_UNLOCK = R.raw.achievement_unlock;
}
