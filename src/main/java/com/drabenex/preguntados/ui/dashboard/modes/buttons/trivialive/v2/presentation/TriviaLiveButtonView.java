package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v2.presentation;

import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;

/**
 * The trivia live v2 dashboard button as its presenter drives it (written from TriviaLiveV2Button).
 */
public interface TriviaLiveButtonView {

    void show();

    void hide();

    void startTriviaLive(GameSchedule gameSchedule);
}
