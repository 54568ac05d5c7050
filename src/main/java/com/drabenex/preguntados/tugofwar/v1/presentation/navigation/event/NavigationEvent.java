/*
 * Lists the screens that presentation-layer navigation can move to.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event;

public enum NavigationEvent {

    GO_TO_LOBBY,
    GO_TO_ROOM,
    GO_TO_GAME,
    GO_TO_FINISH_GAME,
    GO_TO_CREDITS_MINISHOP

}
