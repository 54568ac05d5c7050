/*
 * Contract for a simulated opponent that signals after a delay that it has answered, given the
 * question's remaining countdown.
 */
package com.drabenex.preguntados.model.battlegrounds.opponent.behavior;

public interface OpponentBehavior {

    void stopListening();

    void startListening(Listener listener, long countDown);

    void notifyUserAnswered(long countDown);

    interface Listener {

        void onOpponentAnswered();
    }

}
