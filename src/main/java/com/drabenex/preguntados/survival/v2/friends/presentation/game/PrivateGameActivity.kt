/*
 * Hosts a private survival game with friends. It plays looping music, keeps the screen on, shows
 * the private room first, and then swaps fragments as the view model's game step changes. Each
 * game error opens a non-cancelable dialog whose only button closes the activity. The intent's
 * room id goes to the view model's init, and an interstitial ad is preloaded on creation. Music
 * follows onResume and onPause, and onDestroy releases it and clears GameErrorsBuffer.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.friends.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.friends.presentation.game.room.PrivateRoomFragment
import com.drabenex.preguntados.survival.v2.infrastructure.error.GameErrorsBuffer
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.sound.SoundProvider
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.sounds.audio.Audio

class PrivateGameActivity : AppCompatActivity() {

    /**
     * Created through the factory on first access, which is in onCreate; after recreation,
     * ViewModelProviders returns the retained instance.
     */
    private val viewModel: PrivateGameViewModel by lazy {
        ViewModelProviders.of(
            this,
            PrivateGameViewModelFactory(
                applicationContext,
                sessionConfiguration()
            )
        )[PrivateGameViewModel::class.java]
    }

    private val soundProvider: SoundProvider by lazy {
        SoundProvider(sessionConfiguration())
    }

    private var interstitialSpace: AdSpace? = null
    private var music: Audio? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survival_private_game)
        // blockingGet waits on the main thread until the music has loaded; playback itself starts
        // in onResume.
        music = soundProvider.getMusic(this, R.raw.survival_music_loop).blockingGet()
        music?.looping = true
        // Only on first creation; after recreation, the fragment manager restores the fragment
        // that was already shown.
        if (savedInstanceState == null) {
            val privateRoomFragment = PrivateRoomFragment()
            navigateTo(privateRoomFragment)
        }

        keepScreenOn()

        onChange(viewModel.gameErrors) { showErrorDialog(it) }

        // GameStepObserver holds this activity, and its delayed tasks end in navigateTo or
        // navigateToFinishAndClose, which both guard against a stale state.
        onChange(viewModel.currentGameStep, GameStepObserver(this))

        preloadInterstitial()

        // Null when the activity was started without a room id, and that null is still passed to
        // init.
        val roomId = intent.getStringExtra("survival_room_id")

        // The activity keeps its intent across recreation, so the extra is read once; the retained
        // ViewModel ignores the init call of a recreated activity, so the room is joined once.
        roomId?.let { intent.removeExtra("survival_room_id") }

        viewModel.init(roomId)

    }

    internal fun navigateToFinishAndClose() {
        // A delayed navigation from a recreated-away instance is dropped; the new one handles it.
        if (isDestroyed) return
        Navigation.goToFinishGameFrom(this)
        finish()
    }

    private fun showErrorDialog(gameErrorData: GameErrorHandler.GameErrorData) {
        buildErrorDialog(gameErrorData).show()
    }

    private fun buildErrorDialog(gameErrorData: GameErrorHandler.GameErrorData): Dialog {
        // A failed private room join gets its own message; every other code shows the generic
        // connection error with the code appended.
        return if (isJoinRoomFailed(gameErrorData)) {
            buildRoomUnavailableDialog()
        } else {
            buildConnectionErrorDialog(gameErrorData)
        }
    }

    private fun preloadInterstitial() {
        // Kept only so it can be preloaded here; the configurator attaches the survival-friends
        // tracking properties.
        interstitialSpace = fullscreenAdSpace("interstitial_v2", InterstitialConfigurator)
        interstitialSpace?.preload()
    }

    private fun buildRoomUnavailableDialog(): Dialog {
        return AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.survival_friends_room_unavailable))
            .withPositiveButton {
                finish()
            }
            .create().apply { setCancelable(false) }
    }

    /**
     * For a code of 12, the message reads: the connection error text, a space, the code label,
     * then ": 12".
     */
    private fun buildConnectionErrorDialog(gameErrorData: GameErrorHandler.GameErrorData) =
        AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(
                getString(R.string.survival_error_connection) + " " +
                        getString(R.string.code) + ": " + gameErrorData.code
            )
            .withPositiveButton {
                finish()
            }.create().apply { setCancelable(false) }

    private fun isJoinRoomFailed(it: GameErrorHandler.GameErrorData) =
        it.code == ErrorCode.JOIN_PRIVATE_ROOM_FAILED.code

    internal fun navigateTo(fragment: Fragment) {
        // commit() after the state is saved throws IllegalStateException. A navigation that
        // arrives then, such as a delayed result screen while the activity is stopped, is dropped
        // instead.
        if (supportFragmentManager.isStateSaved) return

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Music is stopped before it is released. The buffer is cleared on every destroy, including a
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        music?.stop()
        music?.release()
        GameErrorsBuffer.clear()
    }

    /**
     * Back does nothing, so the game is left through the error dialogs or the finish navigation
     * instead.
     */
    override fun onBackPressed() {
        /* no-op */
    }

    /**
     * Music pauses with the activity and plays again in onResume, which also starts it for the
     * first time.
     */
    override fun onPause() {
        super.onPause()
        music?.pause()
    }

    override fun onResume() {
        super.onResume()
        music?.play()
    }

    companion object {
        /**
         * Delay in milliseconds (3000 ms = 3 s) before GameStepObserver moves on to the result or
         * finish screen.
         */
        internal const val TRANSITION_TO_NEXT_SCREEN_DELAY = 3000L
    }

}
