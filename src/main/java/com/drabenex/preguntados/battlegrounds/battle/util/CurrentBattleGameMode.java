/*
 * Reports the battle game mode, always the HTTP constant.
 */
package com.drabenex.preguntados.battlegrounds.battle.util;

public class CurrentBattleGameMode {

    public static final String HTTP = "http";

    public String getMode() {
        return HTTP;
    }
}
