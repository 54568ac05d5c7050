/*
 * Drives the tug-of-war waiting room screen. After inflating its layout, it looks up its views and
 * registers handlers on RoomViewModel values. Those handlers bind the local and opposing avatars,
 * play the countdown, reveal the close button and navigate to the lobby. Tapping close plays a
 * click sound, asks the view model to close and disables the button; navigation follows when the
 * view model's close value changes.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.tugofwar.v1.Sounds
import com.drabenex.preguntados.tugofwar.v1.presentation.views.TugOfWarPlayerView

import com.drabenex.preguntados.tugofwar.R

class RoomFragment : Fragment() {
    /**
     * Created on first access, which is the first onChange call in onViewCreated; createViewModel
     * calls requireContext, so the fragment must be attached by then.
     */
    private val viewModel: RoomViewModel by lazy { createViewModel() }

    /**
     * These references are assigned in onViewCreated and used by the handlers, so a handler
     * running before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var closeButton: CircularButton
    private lateinit var playerTeamAvatarView: TugOfWarPlayerView
    private lateinit var opponentTeamAvatarView: TugOfWarPlayerView
    private lateinit var countdownView: ConstraintLayout
    private lateinit var countdownAnimation: LottieAnimationView

    private fun isFirstSlot(index: Int) = index == 0

    /**
     * Index 0 is bound as the local player. Other entries are not shown, so they cannot
     * overwrite the local player's view.
     */
    private fun bindCurrentTeamPlayers(players: List<RoomViewModel.PlayerViewData>) {
        // An empty list binds nothing and leaves the avatar view as it was.
        players.take(1).forEachIndexed { index, playerViewData ->
            if (isFirstSlot(index)) {
                playerTeamAvatarView.bindAsYou(
                    TugOfWarPlayerView.PlayerViewData(
                        playerViewData.userId,
                        playerViewData.name,
                        playerViewData.facebookId,
                        playerViewData.photoUrl,
                        playerViewData.bragId
                    )
                )
            } else {
                playerTeamAvatarView.bind(
                    TugOfWarPlayerView.PlayerViewData(
                        playerViewData.userId,
                        playerViewData.name,
                        playerViewData.facebookId,
                        playerViewData.photoUrl,
                        playerViewData.bragId
                    )
                )
            }
        }
    }

    private fun bindOpponentTeamPlayers(players: List<RoomViewModel.PlayerViewData>) {
        // Only the first opponent is shown, in the player_3 view; an empty list changes nothing.
        players.firstOrNull()?.let { playerViewData ->
            opponentTeamAvatarView.bind(
                TugOfWarPlayerView.PlayerViewData(
                    playerViewData.userId,
                    playerViewData.name,
                    playerViewData.facebookId,
                    playerViewData.photoUrl,
                    playerViewData.bragId
                )
            )
        }
    }

    private fun showCountdownFromEvent(show: Boolean) {
        showCountdown()
    }

    private fun showCloseButton(show: Boolean) {
        closeButton.visibility = View.VISIBLE
        // The listener is set again on each emission, replacing the previous one rather than
        // adding a second.
        closeButton.setOnClickListener(::onCloseButtonClicked)
    }

    private fun onCloseButtonClicked(view: View) {
        Sounds.playClickButton()
        viewModel.onClose()
        // Disabling the button after the request stops repeated taps from calling onClose more
        // than once.
        closeButton.isEnabled = false
    }

    private fun navigateToLobby(close: Boolean) {
        findNavController().navigate(R.id.action_go_to_lobby)
    }

    private fun showCountdown() {
        countdownView.visibility = View.VISIBLE
        countdownAnimation.playAnimation()
    }

    private fun createViewModel(): RoomViewModel {
        val context = requireContext()
        val viewModelFactory = RoomViewModelFactory(context)
        // The provider scopes the view model to this fragment, so the same instance comes back
        // while the fragment's ViewModelStore lives, and the factory only builds it the first
        // time.
        return ViewModelProvider(this, viewModelFactory).get(RoomViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tug_of_war_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses !!, so a layout missing any of these ids fails here with a
        // NullPointerException.
        closeButton = view.findViewById(R.id.button_close)!!
        playerTeamAvatarView = view.findViewById(R.id.player_1)!!
        opponentTeamAvatarView = view.findViewById(R.id.player_3)!!
        countdownView = view.findViewById(R.id.countdown_view)!!
        countdownAnimation = view.findViewById(R.id.countdown_animation)!!

        // The views are assigned before these registrations, and the first reference to viewModel
        // here triggers its lazy creation.
        onChange(viewModel.currentTeamPlayers, ::bindCurrentTeamPlayers)
        onChange(viewModel.opponentTeamPlayers, ::bindOpponentTeamPlayers)
        onChange(viewModel.countdown, ::showCountdownFromEvent)
        onChange(viewModel.closeIsAvailable, ::showCloseButton)
        onChange(viewModel.close, ::navigateToLobby)
    }
}
