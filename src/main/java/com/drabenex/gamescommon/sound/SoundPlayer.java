package com.drabenex.gamescommon.sound;

/**
 * Plays a sound effect given by its raw resource id.
 */
public interface SoundPlayer {

    void play(int soundResId);
}
