/*
 * Screen where two duel players take turns choosing a question image. onViewCreated blocks back
 * navigation, subscribes to each view model stream and wires grid clicks to the view model, sound
 * and analytics. Every turn update redraws the players board. The prompt text, sound and overlay
 * change only when the selecting player differs from the last one seen, which is kept in
 * currentSelector. The latest round is cached so picture-selection analytics can report it, and a
 * countdown emission hides the overlay and opens a countdown dialog.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData
import com.drabenex.preguntados.elrerio.databinding.FragmentImageSelectionBinding
import com.drabenex.preguntados.elrerio.imageselection.presentation.view.PlayersBoardView
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.ImageSelectionViewModel
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.ImageSelectionViewModelFactory
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImage
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.Turn

class ImageSelectionFragment : Fragment(R.layout.fragment_image_selection) {

    private val binding: FragmentImageSelectionBinding by FragmentViewBindingProperty(ViewBinder(FragmentImageSelectionBinding::bind))
    private val analyticsTracker: ElreRioAnalytics by lazy { createAnalytics() }
    private val soundPlayer: SoundPlayer by lazy { createSoundPlayer() }
    /**
     * Built on first access, which happens inside onViewCreated. ViewModelProvider keys it to this
     * fragment, so the same instance is returned while the fragment's ViewModelStore lives.
     */
    private val viewModel: ImageSelectionViewModel by lazy { createViewModel() }
    /**
     * Selector id from the previous turn. It is null until the first turn arrives, which makes
     * that first turn count as new.
     */
    private var currentSelector: String? = null
    /**
     * Last round emitted by the view model; it stays 0 if an image is picked before any round
     * arrives.
     */
    private var currentRound: Int = 0
    /**
     * Null when fullscreenAdSpace yields no space, in which case nothing is preloaded.
     */
    private var interstitialSpace: AdSpace? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disallowBackBehavior()
        observeTurn()
        observeSelectableImages()
        observeSecondsLeft()
        observeCountdown()
        observeRound()
        observeSelectionEnabled()
        setupImageClicks()
        preloadInterstitial()
    }

    private fun createAnalytics() = ElreRioModule.provider.provideElreRioAnalytics()

    private fun createSoundPlayer() = ElreRioModule.provider.provideSoundPlayer()

    /**
     * All dependencies come from ElreRioModule.provider. The factory is used only when the
     * provider has no stored view model of this class yet.
     */
    private fun createViewModel(): ImageSelectionViewModel {
        return ViewModelProvider(this, ImageSelectionViewModelFactory(
            ElreRioModule.provider.provideImageSelectionEventBus(),
            ElreRioModule.provider.provideSelectableImagesMapper(),
            ElreRioModule.provider.provideDuelPlayersIdentifier(),
            ElreRioModule.provider.provideSelectQuestionImage(),
            ElreRioModule.provider.provideMatchEventBus(),
            ElreRioModule.provider.provideClock()
        )).get(ImageSelectionViewModel::class.java)
    }

    private fun preloadInterstitial() {
        // The safe call skips preload when no space is returned. Otherwise the space gets elrerio
        // tracking properties, is preloaded and is kept in interstitialSpace.
        interstitialSpace = fullscreenAdSpace("interstitial_v2") {
            customTrackingProperties = InterstitialTrackingProperties.elrerio()
        }?.apply {
            preload()
        }
    }

    private fun observeCountdown() {
        onChange(viewModel.countdown, ::showMatchCountdown)
    }

    private fun observeRound() {
        onChange(viewModel.round) { round ->
            updateCurrentRound(round)
        }
    }

    private fun observeSelectableImages() {
        onChange(viewModel.selectableImages, binding.elreRioSelectableImagesGrid::updateSelectableImages)
    }

    private fun observeSelectionEnabled() {
        onChange(viewModel.isSelectionEnabled, binding.elreRioSelectableImagesGrid::setClickable)
    }

    private fun observeSecondsLeft() {
        onChange(viewModel.secondsLeft, ::showSecondsLeft)
    }

    private fun observeTurn() {
        onChange(viewModel.turn, ::onTurnChanged)
    }

    private fun setupImageClicks() {
        binding.elreRioSelectableImagesGrid.onImageSelected = { image ->
            selectImage(image)
        }
    }

    /**
     * Notifies the view model first, then plays the selection sound and tracks the pick with the
     * cached round, e.g. round 3 if the last round emission was 3.
     */
    private fun selectImage(image: SelectableImage) {
        viewModel.onImageSelected(image.id)
        soundPlayer.playImageSelected()
        analyticsTracker.trackSelectPicture(currentRound)
    }

    /**
     * Hides the selectable overlay before navigating so the grid is no longer shown as selectable
     * behind the dialog. The countdown reaches the dialog through the generated directions.
     */
    private fun showMatchCountdown(countdown: Countdown) {
        binding.elreRioSelectableImagesGrid.toggleSelectableOverlay(false)
        analyticsTracker.trackCountdown()
        findNavController().navigate(ImageSelectionFragmentDirections.actionImageSelectionFragmentToCountdownDialogFragment(countdown))
    }

    /**
     * The players board updates on every turn. currentSelector is written after the check, so the
     * comparison always uses the previous turn's selector.
     */
    private fun onTurnChanged(turn: Turn) {
        showPlayers(turn)
        if (isNewSelector(turn.currentSelector)) {
            showTurnText(turn)
            onImageReplaced(turn.isMine)
        }
        currentSelector = turn.currentSelector
    }

    /**
     * Example: null then "A" gives true, "A" then "A" gives false, "A" then "B" gives true.
     */
    private fun isNewSelector(selector: String) = currentSelector?.let { selector != it } ?: true

    /**
     * The local player's turn shows the choose prompt with the own color and animation; any other
     * turn shows the wait prompt with opponent styling.
     */
    private fun showTurnText(turn: Turn) {
        if (turn.isMine) {
            binding.elreRioYourTurnText.text = getString(com.drabenex.preguntados.resources.R.string.choose_an_image)
            setTurnTextColor(R.color.pic_duel_me_text_color)
            binding.elreRioTurnTextAnimation.showMeTurn()
        } else {
            binding.elreRioYourTurnText.text = getString(com.drabenex.preguntados.resources.R.string.please_wait)
            setTurnTextColor(R.color.pic_duel_opponent_text_color)
            binding.elreRioTurnTextAnimation.showOpponentTurn()
        }
    }

    /**
     * Copies id, user name, facebook id and league name of both players into board data, then
     * marks on the board whose turn it is.
     */
    private fun showPlayers(turn: Turn) {
        val me = PlayersBoardView.PlayerData(
            turn.me.id,
            turn.me.profile.userName,
            turn.me.profile.facebookId,
            turn.me.profile.leagueName
        )
        val opponent = PlayersBoardView.PlayerData(
            turn.opponent.id,
            turn.opponent.profile.userName,
            turn.opponent.profile.facebookId,
            turn.opponent.profile.leagueName
        )
        binding.elreRioPlayersBoard.setPlayers(me, opponent)
        binding.elreRioPlayersBoard.setTurn(turn.isMine)
    }

    private fun setTurnTextColor(@ColorRes colorRes: Int) {
        binding.elreRioYourTurnText.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    private fun showSecondsLeft(data: CountdownData) {
        // Appends a closing quote as a seconds mark, so 7 seconds left shows as 7”.
        binding.elreRioRemainingSelectionTime.text = "${data.secondsLeft}”"
    }

    private fun updateCurrentRound(round: Int) {
        this.currentRound = round
    }

    /**
     * Plays the replacement sound and shows the selectable overlay only when the new turn belongs
     * to the local player.
     */
    private fun onImageReplaced(isMine: Boolean) {
        soundPlayer.playImageReplaced()
        binding.elreRioSelectableImagesGrid.toggleSelectableOverlay(isMine)
    }

    companion object {
        fun newInstance() : ImageSelectionFragment = ImageSelectionFragment()
    }
}
