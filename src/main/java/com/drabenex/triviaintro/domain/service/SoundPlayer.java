package com.drabenex.triviaintro.domain.service;

import k.a.Completable;

/**
 * PreloadSoundsAction wraps preloadAllSounds and FinishTriviaIntroAction wraps release.
 */
public interface SoundPlayer {
    void playButtonTap();

    void playCorrect();

    void playIncorrect();

    void playQuestionAppear();

    void playRewardsAppear();

    Completable preloadAllSounds();

    Completable release();
}
