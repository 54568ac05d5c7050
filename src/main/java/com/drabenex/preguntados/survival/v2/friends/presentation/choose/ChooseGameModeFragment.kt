/*
 * Shows the screen for choosing a random or friends game and reacts to the view model's observable
 * streams. On view creation it wires the click listeners, then subscribes with onChange to join
 * errors, fatal errors, random-join success, the first-friends-game flag, loading visibility and
 * ranking status. Both play buttons are disabled as soon as a navigation starts. They are
 * re-enabled only in onResume, so further taps do nothing until the screen is shown again. The
 * random button's action is not fixed: it is reassigned each time the ranking status emits.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.choose

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.Navigation.GameMode
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.markTutorialAsShown
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.styleguide.StyleGuideCircularButton
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton
import java.util.Locale

class ChooseGameModeFragment : Fragment() {

    /**
     * Missing arguments or a missing key give false. Despite the key's name, true hides the random
     * button.
     */
    private val hidePlayButton: Boolean by lazy { arguments?.getBoolean(hidePlayButtonArg) ?: false }
    private val closeButton by bind<StyleGuideCircularButton>(R.id.button_close_container)
    private val playRandomButton by bind<StyleGuideTextButton>(R.id.survival_play_random_button)
    private val playWithFriendsButton by bind<StyleGuideTextButton>(R.id.survival_play_friends_button)
    private val logoImage by bind<ImageView>(R.id.survival_logo_image)
    private val title by bind<TextView>(R.id.survival_title_text)
    /**
     * Built on first use, which is the first time loading becomes visible. context!! throws if the
     * fragment is detached at that point.
     */
    private val loadingAlert: Dialog by lazy { createLoadingAlert(context!!) }
    /**
     * Scoped to this fragment and built by the factory with the application context. activity!!
     * requires the fragment to be attached on first access.
     */
    private val viewModel: ChooseGameModeViewModel by lazy {
        ViewModelProviders.of(
            this, ChooseGameModeViewModelFactory(
                activity!!.applicationContext,
                sessionConfiguration()
            )
        )
            .get(ChooseGameModeViewModel::class.java)
    }

    /**
     * Builds the message as "<connection error text> <code label>: <data.code>". A new
     * non-cancelable dialog is created for each fatal error event.
     */
    private fun showErrorDialog(data: GameErrorHandler.GameErrorData): Dialog {
        val errorDialog =
            AlertDialogBuilder(activity!!)
                .withTitle(getString(R.string.error))
                .withMessage(getString(R.string.survival_error_connection) + " " + getString(R.string.code) + ": " + data.code)
                .withPositiveButton { }
                .create()
        errorDialog.setCancelable(false)
        return errorDialog
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_survival_game_mode, group, false)
    }

    /**
     * Also marks the tutorial as shown on the activity, so either way of leaving this screen
     * records it.
     */
    private fun disablePlayButtonsAndMarkTutorial() {
        playRandomButton.isEnabled = false
        playWithFriendsButton.isEnabled = false
        activity!!.markTutorialAsShown()
    }

    override fun onResume() {
        super.onResume()
        playRandomButton.isEnabled = true
        playWithFriendsButton.isEnabled = true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        showLogoForSupportedLanguage()
        hideRandomButtonIfNeeded()
        playWithFriendsButton.setOnClickListener {
            onPlayWithFriendsClicked()
        }
        closeButton.setOnClickListener {
            activity?.finish()
        }
        // A failed join shows a long toast and then closes the whole activity.
        onChange(viewModel.joinGameError) {
            showUnknownError()
        }
        onChange(viewModel.fatalError) { event ->
            showErrorDialog(event).show()
        }
        onChange(viewModel.joinRandomGameSuccess) {
            goToGame()
        }
        onChange(viewModel.isFirstGameWithFriends) {
            showFriendsBadge()
        }
        // The value is nullable. Null leaves the dialog as it is, and only an explicit true or
        // false shows or dismisses it.
        onChange(viewModel.loadingIsVisible) { loadingIsVisible ->
            if (loadingIsVisible == true) {
                loadingAlert.show()
            } else if (loadingIsVisible == false) {
                loadingAlert.dismiss()
            }
        }
        // Until the first ranking status arrives, the random button has no click listener.
        // PENDING_JOIN asks the view model to play in place, and every other status opens the
        // lobby.
        onChange(viewModel.rankingStatus) { rankingStatus ->
            when (rankingStatus) {
                RankingStatus.PENDING_JOIN -> playRandomButton.setOnClickListener { play2() }
                else -> playRandomButton.setOnClickListener { goToRandomLobby() }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the hidden button still takes up its layout space.
     */
    private fun hideRandomButtonIfNeeded() {
        if (hidePlayButton) {
            playRandomButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Unlike goToRandomLobby, this path leaves the buttons enabled and does not mark the tutorial.
     */
    internal fun play2() = viewModel.play()

    private fun showUnknownError() {
        Toast.makeText(activity, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    /**
     * The game mode is set to RANDOM before navigation so the game activity starts in that mode.
     */
    private fun goToGame() {
        Navigation.setCurrentGameMode(GameMode.RANDOM)
        Navigation.goToGameActivityFrom(activity!!)
    }

    /**
     * The view model is notified before the buttons are disabled and the badge is hidden. PRIVATE
     * mode is set before opening the room creation screen.
     */
    private fun onPlayWithFriendsClicked() {
        viewModel.playWithFriends()
        disablePlayButtonsAndMarkTutorial()
        playWithFriendsButton.hideBadge()
        Navigation.setCurrentGameMode(GameMode.PRIVATE)
        Navigation.goToCreatePrivateRoom(activity!!)
    }

    private fun showFriendsBadge() {
        playWithFriendsButton.showBadge(1)
    }

    /**
     * Only English, Spanish and Portuguese swap the text title for the logo image. Every other
     * language keeps the layout's default visibility.
     */
    private fun showLogoForSupportedLanguage() {
        when (Locale.getDefault().language) {
            "en", "es", "pt" -> {
                logoImage.visibility = View.VISIBLE
                title.visibility = View.GONE
            }
        }
    }

    /**
     * If the activity is already gone, the buttons are still disabled but no navigation happens.
     */
    internal fun goToRandomLobby() {
        disablePlayButtonsAndMarkTutorial()
        activity?.let {
            Navigation.setCurrentGameMode(GameMode.RANDOM)
            Navigation.goToLobbyFrom(it)
        }
    }

    companion object {
        /**
         * The argument key read by hidePlayButton.
         */
        const val hidePlayButtonArg = "SHOW_PLAY_BUTTON_ARG"
    }
}
