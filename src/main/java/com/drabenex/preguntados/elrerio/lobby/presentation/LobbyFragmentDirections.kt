/*
 * Builds the navigation actions that leave the lobby: one to the room with no arguments, and
 * back_to_lobby with an optional ElreRioError. That error is stored under "error" using the same
 * Parcelable-or-Serializable class check that LobbyFragmentArgs reads. The private constructor
 * leaves the companion functions as the only entry points.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import java.io.Serializable

class LobbyFragmentDirections private constructor() {
    private data class BackToLobby(
        val error: ElreRioError? = null
    ) : NavDirections {
        override val actionId: Int = R.id.back_to_lobby

        @Suppress("CHECKSTYLE")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java)) {
                    result.putParcelable("error", this.error as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
                    result.putSerializable("error", this.error as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionLobbyFragmentToRoomFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_lobbyFragment_to_roomFragment)

        fun backToLobby(error: ElreRioError? = null): NavDirections = BackToLobby(error)
    }
}
