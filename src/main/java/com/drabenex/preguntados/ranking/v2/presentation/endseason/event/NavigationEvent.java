/*
 * Names the two screens the end-of-season flow can move to next.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.event;

public enum NavigationEvent {
    GO_TO_LEAGUE_REWARD, GO_TO_NEXT_LEAGUE
}
