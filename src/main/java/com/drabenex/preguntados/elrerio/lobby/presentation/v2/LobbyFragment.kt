/*
 * Hosts the lobby screen. When its view is created it shows any error passed in the arguments,
 * embeds an attempts child fragment and reacts to that fragment's events from an events bus keyed
 * "pic_duel". Those events track a play click and navigate to the room, navigate back to the
 * lobby, or open a credits minishop. Loading and configuration-error state come from
 * LobbyViewModel through onChange. Rx work is split between a disposable that is cleared with the
 * view and one that is disposed with the fragment.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.attempts.AttemptsFragmentBuilder
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import com.drabenex.preguntados.elrerio.common.extensions.popSerializableAs
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.red.CloseButton
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class LobbyFragment : Fragment(R.layout.fragment_lobby_v2) {

    private val viewModel by lazy {
        ViewModelProviders.of(this, LobbyViewModelFactory()).get(LobbyViewModel::class.java)
    }
    /**
     * These lazy fields call requireContext(), so they must first be read after the fragment is
     * attached to a context.
     */
    private val loadingDialog by lazy {
        createLoadingAlert(requireContext())
    }
    private val analyticsTracker by lazy { ElreRioModule.provider.provideElreRioAnalytics() }
    private val badgeLastCheck by lazy { ElreRioModule.provider.provideBadgeLastCheckService() }
    private val audioPlayer by lazy { AudioPlayer(requireContext()) }
    /**
     * Events bus for the "pic_duel" key, the same key passed to build() for the embedded attempts
     * fragment.
     */
    private val elreRioAttemptsEvents by lazy { AttemptsProvider.getEventsBus(requireContext().applicationContext, "pic_duel") }

    /**
     * Holds work that can outlive the view, such as the minishop request. It is disposed in
     * onDestroy, and RxJava disposes anything added to a disposed container at once.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Cleared in onDestroyView, for subscriptions tied to the current view.
     */
    private val viewSubscriptions = CompositeDisposable()

    private fun setupCloseButton() {
        // Plays the close sound, then hands over to the activity's back handling instead of
        // navigating directly.
        requireView().requireViewById<CloseButton>(R.id.lobbyCloseButton).setOnClickListener {
            audioPlayer.playClose()
            requireActivity().onBackPressed()
        }
    }

    private fun setupContent() {
        // Subscribes to the events bus before the attempts fragment is added, so the handler is
        // already in place when the child is attached.
        observeAttemptsEvents()
        showAttemptsFragment()
    }

    private fun createErrorDialog(error: ElreRioError, onPositiveClick: () -> Unit): Dialog {
        val builder = AlertDialogBuilder(requireContext())
        val dialog = builder.withTitle(getString(R.string.error))
            .withMessage("${getString(R.string.unknown_error)} ${getString(R.string.code)}: ${error.code}")
            .withPositiveButton {
                onPositiveClick()
            }
            .create()
        return dialog
    }

    private fun navigateToRoom() {
        val navDirections = LobbyFragmentDirections.actionLobbyFragmentToRoomFragment()
        findNavController().navigate(navDirections)
    }

    private fun showConfigurationError() {
        // Tracks the configuration error's code before showing the dialog. Confirming the dialog
        // finishes the whole activity rather than just leaving the lobby.
        analyticsTracker.trackError(ElreRioError.getConfigurationFailed.code, "")
        createErrorDialog(ElreRioError.getConfigurationFailed) {
            requireActivity().finish()
        }.show()
    }

    private fun observeAttemptsEvents() {
        // The subscription goes into viewSubscriptions so it ends with the view. A recreated view
        // then subscribes afresh without stacking duplicate handlers.
        elreRioAttemptsEvents.observe()
            .onDefaultSchedulers()
            .subscribeBy(onNext = { handleAttemptsEvent(it) })
            .addTo(viewSubscriptions)
    }

    private fun observeConfigurationError() {
        onChange(viewModel.isAConfigurationError) { error ->
            if (error) {
                showConfigurationError()
            }
        }
    }

    private fun observeLoading() {
        onChange(viewModel.loading) { toggleLoading(it) }
    }

    private fun handleAttemptsEvent(event: AttemptsEvent) {
        when (event) {
            AttemptsEvent.PLAY_NOW_CLICKED -> onPlayNowClicked()
            // An attempts update navigates through the back_to_lobby action with no error
            // argument. Any event not listed falls through to Unit and is dropped.
            AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED -> navigateBackToLobby()
            AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP -> showCreditsMinishop()
            else -> Unit
        }
    }

    private fun onPlayNowClicked() {
        trackPlayClicked()
        navigateToRoom()
    }

    private fun showCreditsMinishop() {
        // The request is kept in subscriptions, not viewSubscriptions, so it is cancelled only
        // when the fragment is destroyed. The callback receives a nullable dialog and shows
        // nothing when it is null.
        subscriptions.add(createMinishop("CREDITS") {
            it?.show(requireFragmentManager(), "credits-minishop")
        })
    }

    private fun navigateBackToLobby() {
        val navDirections = LobbyFragmentDirections.backToLobby()
        findNavController().navigate(navDirections)
    }

    private fun showAttemptsFragment() {
        // replace swaps out any attempts fragment already in the container, so each new view ends
        // with one instance. commitAllowingStateLoss lets the commit run even after state is
        // saved, but the change is then not kept on restore.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.elrerio_attempts_container,
                AttemptsFragmentBuilder()
                    .attemptsTextColor(R.color.white)
                    .backgroundResource(R.drawable.bg_attempts)
                    .countdownTextColor(R.color.white)
                    .withAutoShowCreditsInventory(R.drawable.pic_duel_inventory_item_background)
                    .build("pic_duel")
            )
            .commitAllowingStateLoss()
    }

    private fun showArgsError() {
        // Nothing is shown when there are no arguments or no error under the "error" key.
        // Otherwise the dialog's button finishes the activity.
        arguments?.let { args ->
            args.popSerializableAs<ElreRioError>(BUNDLE_KEY_ERROR)?.let { error ->
                createErrorDialog(error) {
                    requireActivity().finish()
                }.show()
            }
        }
    }

    private fun toggleLoading(show: Boolean) {
        if (show) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    private fun trackPlayClicked() {
        analyticsTracker.trackPlayClicked()
    }

    override fun onDestroyView() {
        // Uses clear rather than dispose so the container stays usable for the next view's
        // subscriptions.
        viewSubscriptions.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from the room or from the background.
        viewModel.onLobbyVisible()
        badgeLastCheck.updateToNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showArgsError()
        setupContent()
        setupCloseButton()
        observeLoading()
        observeConfigurationError()
    }

    companion object {
        private const val BUNDLE_KEY_ERROR = "error"
    }
}
