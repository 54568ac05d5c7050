/*
 * Callbacks for the three second-chance choices: watch a video, buy, or close.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view;

public interface TournamentSecondChanceDialog$Events {
    void onWatchVideoRewardTapped();

    void onBuySecondChance();

    void onCloseSecondChance();
}
