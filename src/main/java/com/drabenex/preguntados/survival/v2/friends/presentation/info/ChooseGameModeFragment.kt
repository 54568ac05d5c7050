/*
 * Shows the survival screen where the player picks a random game or a game with friends. Views are
 * bound by id, and the view model is built lazily on its first use inside `onViewCreated`.
 * `onViewCreated` subscribes to the view model's streams, which drive the loading dialog, the
 * error messages, the first-game badge and navigation to the game. Both play buttons are disabled
 * before leaving for the lobby or a private room, and `onResume` turns them back on. The shine
 * animations start when the view is created and are cleared in `onDestroy`.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.info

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
import com.drabenex.preguntados.survival.v2.infrastructure.AnimationFactory
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.markTutorialAsShown
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.CloseButton
import com.drabenex.preguntados.widgets.design.SmallPlayButton
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

import java.util.Locale

class ChooseGameModeFragment : Fragment() {

    /**
     * `true` hides the random-play button. The value is `false` when there are no arguments or the
     * key is missing.
     */
    private val hidePlayButton: Boolean by lazy { arguments?.getBoolean(hidePlayButtonArg) ?: false }
    private val closeButton: CloseButton by bind(R.id.button_close_container)
    private val playRandomButton: SmallPlayButton by bind(R.id.survival_play_random_button)
    private val playWithFriendsButton: SmallPlayButton by bind(R.id.survival_play_friends_button)
    private val logoImage: ImageView by bind(R.id.survival_logo_image)
    private val title: TextView by bind(R.id.survival_title_text)
    /**
     * Built on first `show`/`dismiss`; the fragment must be attached by then, or `context!!`
     * throws.
     */
    private val loadingAlert: Dialog by lazy { createLoadingAlert(context!!) }
    private val shines: List<ImageView> by bind(R.id.treasure_shine_1, R.id.treasure_shine_2, R.id.treasure_shine_3)
    /**
     * Created on its first access, which is the first `onChange` in `onViewCreated`, so the
     * activity is attached by then. Scoped to this fragment through `ViewModelProviders.of(this,
     * ...)`.
     */
    private val viewModel: ChooseGameModeViewModel by lazy {
        val activity = activity!!

        ViewModelProviders
            .of(
                this,
                ChooseGameModeViewModelFactory(activity, sessionConfiguration())
            )
            .get(ChooseGameModeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_choose_survival_game_mode, container, false)

    override fun onDestroy() {
        super.onDestroy()
        shines.forEach { shine -> shine.clearAnimation() }
    }

    override fun onResume() {
        super.onResume()

        // Undoes `disablePlayButtons`, so the buttons work again when the player comes back from
        // the lobby or the private room.
        playRandomButton.isEnabled = true
        playWithFriendsButton.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLogoForLanguage()
        hidePlayRandomButtonIfNeeded()

        playWithFriendsButton.setText(getString(R.string.friend_plural))

        playWithFriendsButton.setOnClickListener { createPrivateRoom() }
        closeButton.setOnClickListener { activity?.finish() }

        onChange(viewModel.joinGameError) { showUnknownError() }
        onChange(viewModel.fatalError) { data -> createErrorDialog(data).show() }
        onChange(viewModel.joinRandomGameSuccess) { goToGameActivity() }
        onChange(viewModel.isFirstGameWithFriends) { showFirstGameBadge() }
        // A null value changes nothing, so the dialog keeps its current state.
        onChange(viewModel.loadingIsVisible) {
            when {
                it == true -> loadingAlert.show()
                it == false -> loadingAlert.dismiss()
            }
        }
        // This is the only place that sets a click listener on the random button, so it does
        // nothing until the first ranking status arrives. With PENDING_JOIN, a tap asks the view
        // model to play, and success returns through `joinRandomGameSuccess`. Any other status
        // opens the lobby directly.
        onChange(viewModel.rankingStatus) {
            if (it == RankingStatus.PENDING_JOIN) {
                playRandomButton.setOnClickListener { playRandomGame() }
            } else {
                playRandomButton.setOnClickListener { goToRandomLobby() }
            }
        }

        shines.forEach { shine -> shine.startAnimation(AnimationFactory.getShineAnimation()) }
    }

    private fun hidePlayRandomButtonIfNeeded() {
        if (hidePlayButton) {
            // `INVISIBLE` keeps the button's space in the layout, so the other views do not move.
            playRandomButton.visibility = View.INVISIBLE
        }
    }

    private fun showLogoForLanguage() {
        // For English, Spanish and Portuguese, the logo replaces the text title. Other languages
        // keep the visibility set in the layout.
        when (Locale.getDefault().language) {
            "en", "es", "pt" -> {
                logoImage.visibility = View.VISIBLE
                title.visibility = View.GONE
            }
        }
    }

    private fun showFirstGameBadge() {
        playWithFriendsButton.showBadge(1)
    }

    private fun goToGameActivity() {
        Navigation.setCurrentGameMode(Navigation.GameMode.RANDOM)
        Navigation.goToGameActivityFrom(activity!!)
    }

    /**
     * The dialog cannot be cancelled, and its positive button only closes it. The message ends
     * with the error code, for example "...: 42".
     */
    private fun createErrorDialog(data: GameErrorHandler.GameErrorData) =
        AlertDialogBuilder(activity!!)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.survival_error_connection) + " " + getString(R.string.code) + ": " + data.code)
            .withPositiveButton(onClick = {})
            .create()
            .apply { setCancelable(false) }

    /**
     * Tells the view model first. It then disables both buttons so a second tap cannot start
     * another navigation, and sets the game mode before opening the room screen.
     */
    private fun createPrivateRoom() {
        viewModel.playWithFriends()
        disablePlayButtons()
        playWithFriendsButton.hideBadge()
        Navigation.setCurrentGameMode(Navigation.GameMode.PRIVATE)
        Navigation.goToCreatePrivateRoom(activity!!)
    }

    private fun disablePlayButtons() {
        playRandomButton.isEnabled = false
        playWithFriendsButton.isEnabled = false
        // Both the lobby path and the friends path mark the tutorial as shown.
        activity!!.markTutorialAsShown()
    }

    private fun showUnknownError() {
        Toast.makeText(activity, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        // The activity closes right after the toast, so any join error ends the screen.
        activity?.finish()
    }

    /**
     * Used only when the ranking status is PENDING_JOIN. The buttons stay enabled, and the loading
     * dialog follows `loadingIsVisible`.
     */
    fun playRandomGame() = viewModel.play()

    fun goToRandomLobby() {
        disablePlayButtons()
        // If the fragment is detached, the buttons are still disabled but no navigation happens.
        activity?.let {
            Navigation.setCurrentGameMode(Navigation.GameMode.RANDOM)
            Navigation.goToLobbyFrom(it)
        }
    }

    companion object {
        const val hidePlayButtonArg = "SHOW_PLAY_BUTTON_ARG"
    }
}
