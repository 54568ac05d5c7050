package com.drabenex.preguntados.dailyquestion.v4.presentation.views;

/**
 * What a reward card tells its screen while it shows the won reward: when to play the shake and
 * scratch sounds, and when its animation has ended.
 */
public interface RewardAnimationListener {

    void playShakeSound();

    void playScratchSound();

    void onAnimationEnd();
}
