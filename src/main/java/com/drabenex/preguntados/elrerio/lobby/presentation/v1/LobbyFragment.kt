/*
 * Shows the lobby screen and connects it to a lobby view model built from services that
 * ElreRioModule provides. Once the view exists, the fragment binds the view model's observable
 * state to the attempts widget, the play button and a loading dialog: loading, attempts count,
 * next-attempt timer text, timer visibility, play-button enabled and configuration error. Pressing
 * play plays a sound, reports the current attempts count to analytics when one is known, and
 * navigates to the room. Each onStart tells the view model the lobby is visible and updates the
 * badge last-check time. An error passed in the arguments, or a configuration error, is shown as
 * an error dialog.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v1

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck
import com.drabenex.preguntados.elrerio.lobby.presentation.NextAttemptTimerFormatter
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import com.drabenex.preguntados.elrerio.common.extensions.popSerializableAs
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import kotlinx.android.synthetic.main.fragment_lobby.*

class LobbyFragment : Fragment(R.layout.fragment_lobby) {

    companion object {
        private const val BUNDLE_KEY_ERROR = "error"
    }

    // The view model is created on first access and scoped to this fragment. Its factory receives
    // the configuration service, a new NextAttemptTimerFormatter and the clock initializer.
    private val viewModel: LobbyViewModel by lazy {
        ViewModelProviders.of(
            this,
            LobbyViewModelFactory(
                ElreRioModule.provider.provideConfigurationService(),
                NextAttemptTimerFormatter(),
                ElreRioModule.provider.provideClockInitializer()
            )
        ).get(LobbyViewModel::class.java)
    }
    // The dialog is created on the first toggleLoading call. It needs an attached context, because
    // requireContext throws when there is none.
    private val loadingDialog: Dialog by lazy { createLoadingAlert(requireContext()) }
    private val analyticsTracker: ElreRioAnalytics by lazy {
        ElreRioModule.provider.provideElreRioAnalytics()
    }
    private val badgeLastCheck: LastCheck by lazy { ElreRioModule.provider.provideBadgeLastCheckService() }
    private val audioPlayer by lazy { AudioPlayer(requireContext()) }

    private fun setupCloseButton() {
        this.elreRioCloseContainer.setOnClickListener {
            audioPlayer.playClose()
            // Closing goes through the activity's back handling rather than finishing the activity
            // directly.
            requireActivity().onBackPressed()
        }
    }

    private fun setupPlayButton() {
        this.elreRioPlayNowButton.setOnClickListener {
            audioPlayer.playStartGame()
            // Tracking runs before navigation, so the reported count is the one the lobby holds
            // when play is pressed.
            trackPlayClickedWithAttempts()
            navigateToRoom()
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun navigateToRoom() {
        findNavController()
            .navigate(LobbyFragmentDirections.Companion(null).actionLobbyFragmentToRoomFragment())
    }

    private fun showConfigurationError() {
        // The error is tracked with its code and an empty detail string. The dialog's button
        // finishes the whole activity, not just this fragment.
        analyticsTracker.trackError(ElreRioError.getConfigurationFailed.code, "")
        createErrorDialog(ElreRioError.getConfigurationFailed) {
            finishActivity()
        }.show()
    }

    private fun observeAvailableAttempts() {
        onChange(viewModel.availableAttempts) { attemptsCount ->
            this.lobbyAttempts.setAvailableAttempts(attemptsCount.toString())
        }
    }

    private fun observeConfigurationError() {
        onChange(viewModel.isAConfigurationError) { isAConfigurationError ->
            if (isAConfigurationError)
                showConfigurationError()
        }
    }

    private fun observePlayButtonEnabled() {
        onChange(viewModel.isPlayButtonEnabled) { isEnabled ->
            if (isEnabled)
                this.elreRioPlayNowButton.enable()
            else
                this.elreRioPlayNowButton.disable()
        }
    }

    private fun observeLoading() {
        // A true value shows the loading dialog and a false value dismisses it.
        onChange(viewModel.loading, ::toggleLoading)
    }

    private fun observeNextAttemptTimer() {
        onChange(viewModel.nextAttemptTimer) { text ->
            this.lobbyAttempts.setNextAttemptTimer(text)
        }
    }

    private fun showErrorFromArguments() =
        arguments?.let {
            // The stored value is cast to ElreRioError, so any other type under this key throws
            // ClassCastException.
            it.popSerializableAs<ElreRioError>(BUNDLE_KEY_ERROR)?.let { error ->
                createErrorDialog(error).show()
            }
        }

    private fun observeNextAttemptTimerVisibility() {
        onChange(viewModel.showNextAttemptTimer) { isVisible ->
            this.lobbyAttempts.setNextAttemptTimerVisibility(isVisible)
        }
    }

    private fun trackPlayClickedWithAttempts() {
        // While the attempts value is still null, the click is not tracked at all.
        viewModel.availableAttempts.value?.let {
            analyticsTracker.trackPlayClicked(it)
        }
    }

    private fun toggleLoading(show: Boolean) {
        if (show)
            loadingDialog.show()
        else
            loadingDialog.dismiss()
    }

    private fun createErrorDialog(
        error: ElreRioError,
        onPositiveClick: () -> Unit = {}
    ): Dialog {
        // The message reads "<unknown_error> <code>: <error.code>", built from string resources
        // and the error's code.
        return AlertDialogBuilder(requireContext())
            .withTitle(getString(R.string.error))
            .withMessage("${getString(R.string.unknown_error)} ${getString(R.string.code)}: ${error.code}")
            .withPositiveButton {
                // The default callback is empty, so for argument errors the button runs no extra
                // action.
                onPositiveClick()
            }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including when the user returns to this fragment, not only on
        // first creation.
        viewModel.onLobbyVisible()
        // The badge last-check time is set to now each time the lobby starts.
        badgeLastCheck.updateToNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered here so their callbacks can reach views that already exist.
        observeLoading()
        observeAvailableAttempts()
        observeNextAttemptTimer()
        observeNextAttemptTimerVisibility()
        observePlayButtonEnabled()
        setupPlayButton()
        setupCloseButton()
        // The argument error dialog is shown before the configuration-error observer is
        // registered. If both errors occur, the configuration dialog opens after it.
        showErrorFromArguments()
        observeConfigurationError()
    }
}
