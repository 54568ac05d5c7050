/*
 * Names the battleground template codes as string constants, kept only in source by the retention
 * policy.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Battleground$Template {
    String HOUSE_001 = "HOUSE_001";
    String TOURNAMENT_001 = "TOURNAMENT_001";
    String TOURNAMENT_002 = "TOURNAMENT_002";
}
