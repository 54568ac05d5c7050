/*
 * Shows the waiting room where the local player and an opponent are matched, driven entirely by
 * LiveData-style streams from RoomViewModel. onViewCreated puts both profiles in a searching
 * state, wires the close button and subscribes to the view model. Player updates then fill the
 * profiles, and a completed room leads to image selection. A hide signal fades out the close
 * button and blocks back navigation, and a return signal pops back to the lobby with an error
 * toast. Analytics and sounds come lazily from ElreRioModule.provider.
 */
package com.drabenex.preguntados.elrerio.room.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.elrerio.common.presentation.profile.ProfileView
import com.drabenex.preguntados.elrerio.databinding.FragmentRoomBinding
import com.drabenex.preguntados.elrerio.room.presentation.animation.RoomEntranceAnimator
import com.drabenex.preguntados.elrerio.room.presentation.viewmodel.RoomViewModel
import com.drabenex.preguntados.elrerio.room.presentation.viewmodel.RoomViewModelFactory

class RoomFragment : Fragment() {

    private val binding: FragmentRoomBinding by FragmentViewBindingProperty(ViewBinder(FragmentRoomBinding::bind))
    /**
     * Each access reads views from the binding, so it must come while the view exists. The
     * observers in onViewCreated make these accesses; each rebinds the retained view model's
     * entrance animator to the current views.
     */
    private val roomViewModel: RoomViewModel get() = provideRoomViewModel()
    /**
     * Resolved from the module provider on first use, then reused for the fragment's lifetime.
     */
    private val analyticsTracker: ElreRioAnalytics by lazy(::createElreRioAnalytics)
    private val soundPlayer: SoundPlayer by lazy(::createSoundPlayer)

    companion object {
        fun newInstance(): RoomFragment = RoomFragment()

        private fun createSoundPlayer(): SoundPlayer {
            return ElreRioModule.provider.provideSoundPlayer()
        }

        private fun createElreRioAnalytics(): ElreRioAnalytics {
            return ElreRioModule.provider.provideElreRioAnalytics()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_room, container, false)

    /**
     * Clears the animations on both profile views whenever the view is torn down, including on
     * configuration changes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            opponentProfile.clearAnimations()
            meProfile.clearAnimations()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Both profiles show the searching state until the observers below deliver player
            // data.
            meProfile.setSearching()
            opponentProfile.setSearching()
            setupCloseButton()
        }
        observeMePlayer()
        observeOpponentPlayer()
        observeGoToImageSelection()
        observeHideCloseButton()
        observeReturnToLobby()
    }

    private fun observeMePlayer() = onChange(roomViewModel.mePlayer) {
        binding.meProfile.setProfile(
            ProfileView.ProfileData(it.id, it.profile.userName, it.profile.facebookId, it.profile.leagueName),
            true
        )
    }

    /**
     * Each emission of an opponent also counts as a room match in analytics, so a repeated
     * emission is tracked again.
     */
    private fun observeOpponentPlayer() = onChange(roomViewModel.opponentPlayer) {
        binding.opponentProfile.setProfile(
            ProfileView.ProfileData(it.id, it.profile.userName, it.profile.facebookId, it.profile.leagueName),
            false
        )
        analyticsTracker.trackRoomMatch()
    }

    private fun setupCloseButton() = binding.roomCloseButton.setOnClickListener {
        soundPlayer.playClose()
        analyticsTracker.trackRoomClosed()
        navigateToLobby()
    }

    /**
     * Both analytics events are sent before navigating, while this fragment is still the current
     * destination.
     */
    private fun observeGoToImageSelection() = onChange(roomViewModel.goToImageSelection) {
        analyticsTracker.trackImagesDownloaded()
        analyticsTracker.trackRoomCompleted()
        navigateToImageSelection()
    }

    private fun observeHideCloseButton() = onChange(roomViewModel.hideCloseButton) {
        animateCloseButtonOut()
    }

    /**
     * Navigation happens first, and the toast then uses requireContext, which needs the fragment
     * to still be attached at that point.
     */
    private fun observeReturnToLobby() = onChange(roomViewModel.returnToLobby) {
        navigateToLobby()
        showGameCreatedError()
    }

    private fun navigateToImageSelection() {
        findNavController().navigate(RoomFragmentDirections.actionRoomFragmentToImageSelectionFragment())
    }

    private fun navigateToLobby() {
        // With inclusive set to false, every destination above lobbyFragment is popped and the
        // lobby itself stays. If lobbyFragment is not on the back stack, nothing is popped. Both
        // the close button and the returnToLobby signal use this path.
        findNavController().popBackStack(R.id.lobbyFragment, false)
    }

    /**
     * Back presses are blocked and the button is disabled immediately. From this point the user
     * cannot leave the room through either route, while the 500 ms fade only changes alpha.
     */
    private fun animateCloseButtonOut() {
        disallowBackBehavior()
        binding.roomCloseButton.isEnabled = false
        binding.roomCloseButton.animate()
            .alpha(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(500)
            .start()
    }

    private fun showGameCreatedError() {
        Toast.makeText(requireContext(), com.drabenex.preguntados.resources.R.string.error_game_created, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Each call builds a fresh animator from the current binding. ViewModelProvider invokes the
     * factory only when no RoomViewModel is stored for this fragment yet. The animator given to
     * the factory therefore matters only the first time, and the also block is what updates a
     * retained model.
     */
    private fun provideRoomViewModel(): RoomViewModel {
        val bus = ElreRioModule.provider.provideRoomEventBus()
        val leftDoor = binding.roomLeftDoor
        val rightDoor = binding.roomRightDoor
        val entrance = binding.roomEntrance
        val houses = binding.roomHouses
        val profiles = listOf(binding.meProfile, binding.versus, binding.opponentProfile)
        val roomEntranceAnimator = RoomEntranceAnimator(leftDoor, rightDoor, entrance, houses, profiles)
        val roomViewModelFactory = RoomViewModelFactory(bus, roomEntranceAnimator)
        return ViewModelProvider(this, roomViewModelFactory)[RoomViewModel::class.java]
            .also { it.roomEntranceAnimator = roomEntranceAnimator }
    }
}
