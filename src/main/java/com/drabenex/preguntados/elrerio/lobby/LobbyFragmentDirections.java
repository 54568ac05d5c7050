/*
 * Navigation actions available from the lobby screen, exposed through a single static Companion
 * instance. The only action leads to the room screen and carries no arguments.
 */
package com.drabenex.preguntados.elrerio.lobby;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LobbyFragmentDirections {

    public static final class Companion {

        /**
         * The public constructor that takes a marker only delegates here; the static field at the
         * bottom holds the one instance.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionLobbyFragmentToRoomFragment() {
            return new ActionOnlyNavDirections(R.id.action_lobbyFragment_to_roomFragment);
        }
    }

    private LobbyFragmentDirections() {
    }

    public static final Companion Companion = new Companion(null);
}
