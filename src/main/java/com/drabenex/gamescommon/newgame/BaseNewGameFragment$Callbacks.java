/*
 * Reports a new-game choice to the host: play with a friend or against a random opponent, each in
 * the selected language.
 */
package com.drabenex.gamescommon.newgame;

import com.drabenex.gamescommon.language.Language;

public interface BaseNewGameFragment$Callbacks {

    public abstract void onChooseFriend(Language lang);

    public abstract void onChooseRandom(Language lang);

}
