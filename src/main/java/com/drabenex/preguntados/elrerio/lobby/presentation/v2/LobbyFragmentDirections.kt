/*
 * Navigation actions leaving the lobby, built only through the companion's factories because the
 * constructor is private.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v2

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
    override val actionId: Int get() = R.id.back_to_lobby

    /**
     * Builds the Bundle on each read, writing the optional error under "error" so
     * LobbyFragmentArgs.fromBundle can read it back.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java)) {
        result.putParcelable("error", this.error as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
        result.putSerializable("error", this.error)
      }
      return result
    }
  }

  companion object {
    /**
     * The room action carries no arguments, only its action id.
     */
    fun actionLobbyFragmentToRoomFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lobbyFragment_to_roomFragment)

    fun backToLobby(error: ElreRioError? = null): NavDirections = BackToLobby(error)
  }
}
