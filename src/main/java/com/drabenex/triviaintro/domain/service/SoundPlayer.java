/*
 * Plays event sounds, with Completable operations to preload all sounds and to release them.
 */
package com.drabenex.triviaintro.domain.service;

import io.reactivex.Completable;

public interface SoundPlayer {
    void playButtonTap();

    void playCorrect();

    void playIncorrect();

    void playQuestionAppear();

    void playRewardsAppear();

    Completable preloadAllSounds();

    Completable release();
}
