/*
 * Lets the round screen attach itself on start and detach on stop.
 */
package com.drabenex.preguntados.battlegrounds.battle.round;

public interface RoundContract$Presenter {

    void bindView(RoundContract$View view);

    void unbindView();

}
