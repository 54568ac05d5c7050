/*
 * Holds the three strings that Battle.result() returns. Because the annotation is kept only in
 * source, it marks String returns and parameters without any runtime check.
 */
package com.drabenex.preguntados.model.battlegrounds.battle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * result() returns one of these values
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface Battle$BattleResult {
    String BATTLE_RESULT_LOSE = "lose";
    String BATTLE_RESULT_TIE = "tie";
    String BATTLE_RESULT_WIN = "win";
}
