/*
 * Integer view-type codes that items report and the factory switches on; source retention limits
 * the annotation to compile-time checks.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BattlegroundViewFactory$ViewType {

    int VIEW_BATTLEGROUND_HOUSE_001 = 0;
    int VIEW_BATTLEGROUND_TOURNAMENT_001 = 1;
    int VIEW_BATTLEGROUND_TOURNAMENT_002 = 3;
}
