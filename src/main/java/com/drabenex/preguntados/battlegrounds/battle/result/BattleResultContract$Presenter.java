/*
 * Single callback a battle result presenter receives once its view is created.
 */
package com.drabenex.preguntados.battlegrounds.battle.result;

public interface BattleResultContract$Presenter {

        void onViewCreated();
    }
