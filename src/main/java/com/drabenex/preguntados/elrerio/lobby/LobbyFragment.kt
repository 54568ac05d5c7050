/*
 * Shows the lobby screen, with its state held by a LobbyViewModel built from services that
 * ElreRioModule.provider supplies. Once the view exists, the fragment subscribes to the view
 * model's loading, attempts, timer and play-enabled values and wires up the play and close
 * buttons. On every start it tells the view model the lobby is visible and moves the badge
 * last-check to now. Pressing play records an analytics event with the current attempt count, then
 * navigates to the room. An ElreRioError passed in the arguments is shown as a dialog with its
 * code.
 */
package com.drabenex.preguntados.elrerio.lobby

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.drabenex.preguntados.androidextensions.bindings.argument
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import com.drabenex.preguntados.widgets.Button3D
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class LobbyFragment : Fragment(R.layout.fragment_lobby) {

    /**
     * Read under BUNDLE_KEY_ERROR; newInstance writes arguments only for a non-null error.
     */
    private val error: ElreRioError? by argument(BUNDLE_KEY_ERROR)

    /**
     * ViewModelProviders scopes the view model to this fragment, so the factory is used only when
     * no stored instance exists yet.
     */
    private val viewModel: LobbyViewModel by lazy {
        val configurationService = ElreRioModule.provider.provideConfigurationService()
        val timerFormatter = ElreRioModule.provider.provideNextAttemptTimerFormatter()
        val clockInitializer = ElreRioModule.provider.provideClockInitializer()
        val factory = LobbyViewModelFactory(
            configurationService,
            timerFormatter,
            clockInitializer
        )
        ViewModelProviders.of(this, factory).get(LobbyViewModel::class.java)
    }
    /**
     * Lazy, so the context is required only when loading is first toggled.
     */
    private val loadingDialog: Dialog by lazy { requireContext().createLoadingAlert() }
    private val analyticsTracker: ElreRioAnalytics by lazy { ElreRioModule.provider.provideElreRioAnalytics() }
    private val badgeLastCheck: LastCheck by lazy { ElreRioModule.provider.provideBadgeLastCheckService() }

    /**
     * onStart runs on each return to the started state, so both calls repeat every time the lobby
     * comes back into view.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onLobbyVisible()
        badgeLastCheck.updateToNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoading()
        observeAvailableAttempts()
        observeNextAttemptTimer()
        observeNextAttemptTimerVisibility()
        observePlayButtonEnabled()
        setupPlayButton()
        setupCloseButton()
        showErrorIfAny()
    }

    private fun setupCloseButton() {
        // Closing goes through the activity's back handling rather than navigating directly.
        requireView().requireViewById<FrameLayout>(R.id.elreRioCloseContainer).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupPlayButton() {
        val playButton = requireView().requireViewById<Button3D>(R.id.elreRioPlayNowButton)
        // Tracking runs before navigation, while this fragment's view model still holds the
        // attempt count.
        playButton.setOnClickListener {
            trackPlayButtonClick()
            navigateToRoom()
        }
    }

    private fun navigateToRoom() {
        findNavController().navigate(LobbyFragmentDirections.Companion(null).actionLobbyFragmentToRoomFragment())
    }

    private fun observeAvailableAttempts() {
        // Each observer looks up its view inside the callback with requireView, so callbacks must
        // only fire while the view exists.
        onChange(viewModel.availableAttempts) { availableAttempts ->
            val attemptsView = requireView().requireViewById<AttemptsView>(R.id.lobbyAttempts)
            // The count is turned into text by the template, e.g. 3 becomes "3".
            attemptsView.setAvailableAttempts("$availableAttempts")
        }
    }

    private fun observeNextAttemptTimer() {
        onChange(viewModel.nextAttemptTimer) { nextAttemptTimer ->
            val attemptsView = requireView().requireViewById<AttemptsView>(R.id.lobbyAttempts)
            attemptsView.setNextAttemptTimer(nextAttemptTimer)
        }
    }

    private fun observeNextAttemptTimerVisibility() {
        onChange(viewModel.showNextAttemptTimer) { nextAttemptTimerVisibility ->
            val attemptsView = requireView().requireViewById<AttemptsView>(R.id.lobbyAttempts)
            attemptsView.setNextAttemptTimerVisibility(nextAttemptTimerVisibility)
        }
    }

    private fun observePlayButtonEnabled() {
        onChange(viewModel.isPlayButtonEnabled) { isPlayButtonEnabled ->
            val startButton = requireView().requireViewById<Button3D>(R.id.elreRioPlayNowButton)
            if (isPlayButtonEnabled) {
                startButton.enable()
            } else {
                startButton.disable()
            }
        }
    }

    private fun observeLoading() {
        // Each loading value is passed straight to toggleLoading as a function reference.
        onChange(viewModel.loading, ::toggleLoading)
    }

    private fun toggleLoading(show: Boolean) {
        if (show) loadingDialog.show() else loadingDialog.dismiss()
    }

    private fun showErrorIfAny() {
        // With no error argument, no dialog is built.
        error?.let { error ->
            val errorDialog = createErrorDialog(error)
            errorDialog.show()
        }
    }

    private fun createErrorDialog(error: ElreRioError): Dialog {
        return AlertDialogBuilder(requireContext())
            .withTitle(getString(R.string.error))
            .withMessage("${getString(R.string.unknown_error)} ${getString(R.string.code)}: ${error.code}")
            .withPositiveButton {}
            .create()
    }

    private fun trackPlayButtonClick() {
        // No event is sent while availableAttempts holds no value yet.
        viewModel.availableAttempts.value?.let { availableAttempts ->
            analyticsTracker.trackPlayClicked(availableAttempts)
        }
    }


    companion object {

        private const val BUNDLE_KEY_ERROR = "error"

        fun newInstance(error: ElreRioError?) =
            LobbyFragment().apply {
                // A null error leaves arguments unset.
                error?.let { safeError ->
                    arguments = Bundle().apply {
                        // putSerializable accepts only a Serializable, so this requires
                        // ElreRioError to be Serializable.
                        putSerializable(BUNDLE_KEY_ERROR, safeError)
                    }
                }
            }
    }
}
