/*
 * Holds the navigation targets of the lobby screen; its Companion returns the action that leads to
 * the room screen.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v1;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LobbyFragmentDirections {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionLobbyFragmentToRoomFragment() {
            // The action carries no arguments, only its action id from the navigation resources.
            return new ActionOnlyNavDirections(R.id.action_lobbyFragment_to_roomFragment);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private LobbyFragmentDirections() {
    }
}
