/*
 * Runs a live trivia game screen. On creation it keeps the display awake, initializes the launcher
 * with user data read from the launching intent's extras, and subscribes to the view model's live
 * data. Each non-null screen state swaps the single fragment in the container and also drives a
 * looping background track. Fatal error codes open a dialog that closes the activity, while
 * non-fatal codes only show a toast. The shouldPlayMusic flag is shared between the state observer
 * and the pause and resume callbacks.
 */
package com.drabenex.preguntados.trivialive.presentation

import android.arch.lifecycle.Observer
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.Toast
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.core.domain.GameError
import com.drabenex.preguntados.trivialive.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.infrastructure.TriviaLiveLauncher
import com.drabenex.preguntados.trivialive.presentation.end.finished.EndFragment
import com.drabenex.preguntados.trivialive.presentation.end.lost.LostFragment
import com.drabenex.preguntados.trivialive.presentation.lobby.LobbyFragment
import com.drabenex.preguntados.trivialive.presentation.preshow.PreShowFragment
import com.drabenex.preguntados.trivialive.presentation.question.QuestionFragment
import com.drabenex.preguntados.trivialive.presentation.teaser.TeaserFragment
import com.drabenex.preguntados.trivialive.presentation.transition.BlankTransitionFragment
import com.drabenex.preguntados.trivialive.presentation.transition.CountdownFragment
import com.drabenex.preguntados.trivialive.presentation.transition.RightAnswerFragment
import com.drabenex.preguntados.trivialive.presentation.transition.TransitionFragment
import com.drabenex.preguntados.widgets.dialog.AlertDialogBuilder

class TriviaLiveActivity : AppCompatActivity() {

    /**
     * Created on first access, which happens in onCreate, so the intent extras behind
     * gameConfiguration are already available.
     */
    private val viewModel by lazy {
        ViewModelCreator.create(this, gameConfiguration)
    }

    /**
     * The looping player is built on first use, whether that comes from a screen state or from a
     * lifecycle callback.
     */
    private val mediaPlayer by lazy { MediaPlayer.create(this, R.raw.background).apply { isLooping = true } }

    /**
     * Records whether the most recent state asked for music, so onResume restarts playback only in
     * that case.
     */
    private var shouldPlayMusic = false

    // Back navigation is disabled
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
        // Each argument comes from a getter at the bottom of the class that reads the launching
        // intent's extras on every access.
        TriviaLiveLauncher.initialize(
                userId = userId,
                userName = userName,
                facebookId = facebookId,
                cookie = cookie,
                rightAnswersQuantity = rightAnswersQuantity
        )

        setContentView(R.layout.activity_trivia_live)
        // Every emission first replaces the visible fragment and then adjusts the music for the
        // same state.
        viewModel.screenState.observe(this, Observer {
            updateScreen(it)
            updateMusic(it)
        })
        viewModel.errorCode.observe(this, Observer {
            it?.apply { showErrorDialog(it) }
        })
        // Non-fatal errors are only reported with a toast
        viewModel.nonFatalErrorCode.observe(this, Observer {
            it?.let {
                // Codes that the RightAnswerError category recognizes get a message naming Right
                // Answer; every other code only shows its number.
                if (GameError.RightAnswerError.matches(it)) {
                    Toast.makeText(this, "Error $it al utilizar Right Answer", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Error $it", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun showErrorDialog(errorCode: Long) {
        buildErrorDialog(errorCode).show()
    }

    /**
     * The dialog cannot be cancelled, so its positive button, which finishes the activity, is the
     * only way to dismiss it.
     */
    private fun buildErrorDialog(errorCode: Long) =
            AlertDialogBuilder(this)
                    .setTitle(getString(R.string.error))
                    .setMessage("${getString(R.string.unknown_error)} ($errorCode)")
                    .setPositiveButton({
                        finish()
                    })
                    .create()
                    .apply {
                        setCancelable(false)
                    }

    private fun keepScreenOn() {
        window.addFlags(FLAG_KEEP_SCREEN_ON)
    }

    private fun updateScreen(screenState: ScreenState?) {
        when (screenState) {
            is Teaser -> replaceFragment(TeaserFragment.newInstance(gameConfiguration))
            is Lobby -> replaceFragment(LobbyFragment.newInstance())
            is PreShow -> replaceFragment(PreShowFragment.newInstance(gameConfiguration))
            is Question -> replaceFragment(QuestionFragment.newInstance(screenState.question))
            is Countdown -> replaceFragment(CountdownFragment.newInstance(screenState.value))
            is RightAnswer -> replaceFragment(RightAnswerFragment.newInstance(screenState.value))
            is Idle -> replaceFragment(BlankTransitionFragment())
            is Transition -> replaceFragment(TransitionFragment.newInstance(screenState.value))
            is Lost -> replaceFragment(LostFragment.newInstance(screenState.value))
            is End -> replaceFragment(EndFragment.newInstance(screenState.value))
        }
    }

    private fun updateMusic(screenState: ScreenState?) {
        when (screenState) {
            // Idle is matched by equality, while Lost and End are matched by type; these states
            // turn music off and stop the player if it is playing.
            Idle, is Lost, is End -> {
                shouldPlayMusic = false
                mediaPlayer.apply {
                    if (isPlaying) {
                        stop()
                    }
                }
            }
            // Teaser and PreShow leave both the flag and the player untouched, so whatever the
            // previous state set up carries over.
            Teaser, PreShow -> {
                //do nothing
            }
            else -> {
                shouldPlayMusic = true
                mediaPlayer.apply {
                    if (!isPlaying) {
                        start()
                    }
                }
            }
        }
    }

    /**
     * Playback pauses whenever the activity leaves the foreground, but shouldPlayMusic keeps its
     * value so onResume can decide whether to restart.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer.apply {
            if (isPlaying) {
                pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.apply {
            if (shouldPlayMusic) {
                start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    /**
     * The transaction is committed right away, and each replacement removes the fragment
     * previously held in fragment_container.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
    }

    companion object

    private val userId: Long
        get() = intent.extras.getLong("userId")

    private val facebookId: String?
        get() = intent.extras.getString("facebookId")

    private val cookie: String
        get() = intent.extras.getString("cookie")

    private val rightAnswersQuantity: Int
        get() = intent.extras.getInt("right_answers_quantity")

    private val userName: String?
        get() = intent.extras.getString("user_name")

    /**
     * Each access deserializes the schedule from the extras again; the view model and the Teaser
     * and PreShow fragments all receive it.
     */
    private val gameConfiguration: GameSchedule
        get() = intent.extras.getSerializable("game_configuration") as GameSchedule
}
