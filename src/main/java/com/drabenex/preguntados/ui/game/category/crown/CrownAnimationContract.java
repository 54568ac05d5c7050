/*
 * Pairs a view that shows the crown-earned animation with the presenter driving it.
 */
package com.drabenex.preguntados.ui.game.category.crown;

public interface CrownAnimationContract {

    interface View {

        void showCrownEarned();
    }

    interface Presenter {

        void onCrownEarned();

        void onViewReleased();
    }
}
