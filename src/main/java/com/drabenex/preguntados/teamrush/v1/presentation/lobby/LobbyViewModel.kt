package com.drabenex.preguntados.teamrush.v1.presentation.lobby

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.teamrush.v1.core.action.player.JoinGame
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics
import com.drabenex.preguntados.teamrush.v1.error.action.NewError

/**
 * The team rush lobby's view model, as LobbyViewModelFactory builds it: the join action, the error
 * reporter and the analytics. No screen of this build reads it.
 */
class LobbyViewModel(
    private val joinGame: JoinGame,
    private val newError: NewError,
    private val analytics: Analytics
) : ViewModel()
