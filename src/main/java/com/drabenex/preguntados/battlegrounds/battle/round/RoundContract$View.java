/*
 * Actions the round presenter can ask its hosting screen to perform.
 */
package com.drabenex.preguntados.battlegrounds.battle.round;

public interface RoundContract$View {

    void goToBattleground();

    void onUnknownError();

}
