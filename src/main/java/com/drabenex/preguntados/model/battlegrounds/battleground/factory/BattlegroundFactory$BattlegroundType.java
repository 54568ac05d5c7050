/*
 * Lists the two battleground type strings, classic and tournament, that the factory compares
 * case-insensitively.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.factory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BattlegroundFactory$BattlegroundType {
    String CLASSIC = "classic";
    String TOURNAMENT = "tournament";
}
