/*
 * Runs the screen for creating a private room and ties a view model, built from the session
 * configuration, to its views. onCreate sets the layout, disables the play button, subscribes to
 * the view model's outputs and then binds the click listeners. Each observer turns one view-model
 * emission into a UI action: showing the player avatar, toggling the loading dialog, showing an
 * error dialog, opening the tutorial, or leaving for the private game once a room id arrives.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.room.create

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.friends.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.friends.presentation.tutorial.FriendsTutorialActivity
import com.drabenex.preguntados.survival.v2.presentation.game.room.PlayerViewData
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton

class CreateRoomActivity : AppCompatActivity() {

    private val currentPlayerView by bind<CurrentPlayerView>(R.id.current_player_view)
    private val playButton by bind<StyleGuideTextButton>(R.id.bottom_play)
    private val sendLinkButton by bind<View>(R.id.survival_send_link_button)
    private val closeButton by bind<View>(R.id.button_close_container)

    /**
     * The dialog is built on first access, which is either the first loading emission or the
     * dismiss call in onDestroy.
     */
    private val loadingAlert: Dialog by lazy { createLoadingAlert(this) }
    /**
     * The view model is first built in observeViewModel; ViewModelProviders then returns the same
     * instance for this activity scope, so the factory runs only when none exists yet.
     */
    private val viewModel by lazy {
        val configuration = sessionConfiguration()
        ViewModelProviders.of(this, CreateRoomViewModelFactory(configuration, applicationContext))
                .get(CreateRoomViewModel::class.java)
    }

    private fun observeViewModel() {
        onChange(viewModel.createGameError, ErrorObserver())
        onChange(viewModel.currentPlayer, CurrentPlayerObserver())
        onChange(viewModel.createdRoomId, RoomCreatedObserver())
        onChange(viewModel.loadingIsVisible, LoadingObserver())
        onChange(viewModel.showTutorial, TutorialObserver())
    }

    private fun showCurrentPlayer(data: PlayerViewData) {
        currentPlayerView.showAvatar(data.name, data.facebookId)
    }

    /**
     * The message joins the connection error text, the code label and CREATE_PRIVATE_ROOM_ERROR's
     * code. The dialog cannot be cancelled, so the user must press the positive button, which
     * finishes this activity.
     */
    private fun createErrorDialog() = AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.survival_error_connection)
                    + " " + getString(R.string.code)
                    + ": " + ErrorCode.CREATE_PRIVATE_ROOM_ERROR.code)
            .withPositiveButton { finish() }
            .create().apply { setCancelable(false) }

    /**
     * A null value leaves the dialog unchanged.
     */
    private fun updateLoadingDialog(isVisible: Boolean?) = when (isVisible) {
        true -> loadingAlert.show()
        false -> loadingAlert.dismiss()
        null -> {
        }
    }

    private fun goToPrivateGame() {
        Navigation.goToPrivateGameActivity(this)
        // Finishing after the navigation call removes this screen from the back stack.
        finish()
    }

    private fun goToTutorial() {
        startActivity(FriendsTutorialActivity.newIntent(this))
    }

    private fun bindClickListeners() {
        closeButton.setOnClickListener {
            // The view model is notified before the choose-mode navigation, and this activity is
            // not finished here.
            viewModel.close()
            Navigation.goToChooseGameModeFrom(this)
        }
        sendLinkButton.setOnClickListener { viewModel.sendLink() }
    }

    private fun disablePlayButton() {
        // Nothing in this class enables the play button again.
        playButton.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any bound view is touched.
        setContentView(R.layout.fragment_create_room)
        disablePlayButton()
        observeViewModel()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the loading dialog from outliving its activity.
        loadingAlert.dismiss()
    }

    private inner class RoomCreatedObserver : (Long) -> Unit {

        /**
         * The room id is ignored, and every emission leads to the private game.
         */
        override fun invoke(roomId: Long) {
            goToPrivateGame()
        }
    }

    private inner class CurrentPlayerObserver : (PlayerViewData) -> Unit {

        override fun invoke(data: PlayerViewData) {
            showCurrentPlayer(data)
        }
    }

    private inner class ErrorObserver : (Boolean) -> Unit {
        override fun invoke(hasError: Boolean) {
            // Every emission shows a new dialog, whatever the value of hasError.
            createErrorDialog().show()
        }
    }

    private inner class LoadingObserver : (Boolean) -> Unit {
        override fun invoke(isVisible: Boolean) {
            updateLoadingDialog(isVisible)
        }
    }

    private inner class TutorialObserver : (Boolean) -> Unit {
        override fun invoke(show: Boolean) {
            // The tutorial starts on every emission, even when the value is false.
            goToTutorial()
        }
    }
}
