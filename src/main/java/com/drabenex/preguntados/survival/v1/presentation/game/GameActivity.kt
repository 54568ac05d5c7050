/*
 * Runs the survival game screen. Fragments in one container follow the view model's game step,
 * starting at the room fragment and moving through the question and result fragments. The finish
 * step opens the finish screen and closes this activity. Game errors open a dialog that cannot be
 * cancelled, and its only button finishes the activity. Music starts on resume, pauses on pause
 * and is released on destroy.
 */
package com.drabenex.preguntados.survival.v1.presentation.game

import android.app.Dialog
import androidx.lifecycle.ViewModelProvider
import android.media.MediaPlayer
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.drabenex.ads.interstitial.InterstitialProvider
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v1.infrastructure.error.GameErrorsBuffer
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.ads.interstitial.tracker.DummyInterstitialProvider
import com.drabenex.preguntados.survival.v1.presentation.Navigation
import com.drabenex.preguntados.survival.v1.presentation.sessionConfiguration
import com.drabenex.preguntados.survival.v1.presentation.game.question.QuestionFragment
import com.drabenex.preguntados.survival.v1.presentation.game.result.ResultFragment
import com.drabenex.preguntados.survival.v1.presentation.game.room.RoomFragment
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class GameActivity : AppCompatActivity() {

    /**
     * Created on first use in onCreate through ViewModelProvider, so the same instance comes back
     * after a configuration change.
     */
    private val viewModel: GameViewModel by lazy { ViewModelProvider(this, GameViewModelFactory(this, sessionConfiguration())).get(GameViewModel::class.java) }
    /**
     * MediaPlayer.create returns null when the player cannot be created, so every use goes through
     * a safe call.
     */
    private val music: MediaPlayer? by lazy { MediaPlayer.create(this, R.raw.survival_music) }
    private val interstitialProvider: InterstitialProvider by lazy { InterstitialProviderInitializer(this).init() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survival_game)
        // Only on a fresh start; after recreation the fragment manager restores whichever fragment
        // was showing.
        if (savedInstanceState == null) navigateTo(RoomFragment())
        keepScreenOn()
        onChange(viewModel.gameError) { showError(it) }
        onChange(viewModel.currentGameStep) {
            when (it) {
                GameStep.QUESTION -> navigateTo(QuestionFragment())
                GameStep.FINISH -> goToFinishGame()
                GameStep.QUESTION_RESULT -> navigateTo(ResultFragment())
            }
        }
        interstitialProvider.load("interstitial_v2", this)
    }

    /**
     * Because super is not called, system back never closes the game; it ends only through the
     * finish step or the error dialog.
     */
    override fun onBackPressed() {
        //Do nothing
    }

    override fun onDestroy() {
        super.onDestroy()
        music?.apply {
            stop()
            release()
        }
        // Empties the process-wide error buffer singleton when this screen goes away.
        GameErrorsBuffer.INSTANCE.clear()
    }

    override fun onPause() {
        super.onPause()
        music?.pause()
    }

    override fun onResume() {
        super.onResume()
        music?.start()
    }

    internal fun showError(data: GameErrorHandler.GameErrorData) =
        createErrorDialog(data).show()

    private fun navigateTo(fragment: Fragment) {
        // Committing after state is saved throws IllegalStateException, so a step change that
        // arrives then is dropped, not queued.
        if (!supportFragmentManager.isStateSaved) {
            val beginAt = supportFragmentManager.beginTransaction()
            beginAt.replace(R.id.fragment_container, fragment)
            beginAt.commit()
        }
    }

    private fun goToFinishGame() {
        Navigation.INSTANCE.goToFinishGameFrom(this)
        finish()
    }

    private fun keepScreenOn() = window.addFlags(FLAG_KEEP_SCREEN_ON)

    /**
     * The message is the code label, a colon and the error code; since the dialog cannot be
     * cancelled, only the positive button closes it, finishing the activity.
     */
    private fun createErrorDialog(data: GameErrorHandler.GameErrorData): Dialog =
        AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.code) + ": " + data.code)
            .withPositiveButton(onClick = { finish() })
            .create()
            .apply {
                setCancelable(false)
            }

    companion object
}

/**
 * The game's interstitials: the program's ads run on the dummy provider.
 */
private class InterstitialProviderInitializer(private val activity: GameActivity) {
    fun init(): InterstitialProvider = DummyInterstitialProvider()
}
