/*
 * Shows the game lobby with the player's high score and info, close and play buttons, and tracks
 * analytics when the lobby is shown, when it is closed and when a game starts. The view model is
 * built from a summary provider and a game-creation provider. onViewCreated registers observers on
 * the view model's error and summary values, and onStart later asks for the summary. An error
 * opens a dialog whose confirm button finishes the activity. The same view model is also bound to
 * the coordinator returned by requireCoordinator.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.lobby

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.GamesInfrastructure
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.TriviathonCoordinatorExtensionsKt
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.extensions.setOnClickListenerWithThrottle
import kotlinx.android.synthetic.main.sin_fragment_lobby.*

class LobbyFragment : Fragment(R.layout.sin_fragment_lobby) {

    private val viewModel: LobbyViewModel by viewModels {
        LobbyViewModelFactory(
            GamesInfrastructure.INSTANCE.provideGetSummary(requireContext()),
            GamesInfrastructure.INSTANCE.provideCreateGame(requireContext())
        )
    }

    // Lazy, so the analytics object is created on its first use in onViewCreated, when a context
    // is already attached.
    private val analytics: TriviathonAnalytics by lazy { AnalyticsProvider.INSTANCE.provide(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.trackShowLobby()

        observeError()
        observeSummary()
        setupInfoButton()
        setupCloseButton()
        setupPlayButton()
        bindCoordinator()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so the summary is requested again each time the fragment becomes
        // visible. The observers from onViewCreated are already registered by then.
        viewModel.onSummaryVisible()
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListenerWithThrottle {
            analytics.trackCloseLobby()
            // Closing goes through the activity's back handling rather than finishing the activity
            // directly.
            requireActivity().onBackPressed()
        }
    }

    private fun setupInfoButton() {
        infoButton.setOnClickListenerWithThrottle {
            viewModel.onInfoButtonClicked()
        }
    }

    private fun setupPlayButton() {
        playButton.setOnClickListenerWithThrottle {
            analytics.trackGameStart()
            viewModel.onPlayButtonClicked()
        }
    }

    private fun bindCoordinator() {
        TriviathonCoordinatorExtensionsKt.requireCoordinator(this).bindLobby(viewModel)
    }

    private fun observeError() {
        onChange(viewModel.showError) {
            createErrorDialog {
                // Confirming the error dialog finishes the whole activity, not just this fragment.
                requireActivity().finish()
            }.show()
        }
    }

    // Internal and marked VisibleForTesting so tests can build the dialog with their own callback.
    // The callback runs when the positive button is pressed.
    @VisibleForTesting
    internal fun createErrorDialog(onPositiveClick: () -> Unit): Dialog =
        AlertDialogBuilder(requireContext())
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.unknown_error))
            .withPositiveButton { onPositiveClick() }.create()

    private fun observeSummary() {
        onChange(viewModel.summary) {
            showHighScore(it.highScore)
        }
    }

    private fun showHighScore(highScore: Int) {
        score.text = highScore.toString()
        // INVISIBLE keeps the streak view's layout space. A high score of 0 hides the streak, and
        // 1 or more shows it.
        lobbyStreak.visibility = if (highScore > 0) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        fun newInstance() = LobbyFragment()
    }
}
