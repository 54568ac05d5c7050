/*
 * Contract for publishing a named ranking event from the match finish screen.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel;

public interface RankingEventBus {
    void publish(String event);
}
