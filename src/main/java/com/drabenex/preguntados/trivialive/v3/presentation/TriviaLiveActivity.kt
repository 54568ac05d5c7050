/*
 * Runs the live trivia game screen: each Stage emitted by a NavigationViewModel either swaps the
 * fragment in one container or starts an end-of-game activity. The view model is started from a
 * GameSchedule read from the launching intent, both in onCreate and when a new intent arrives. Its
 * LiveData streams drive the stage display, background music, error dialogs or toasts, and a
 * loading dialog. One looping MediaPlayer is shared by the stage handling and the lifecycle
 * callbacks through the backgroundMusicEnabled flag. Shop-related lifecycle and result callbacks
 * are passed on to an adapter from the module configuration.
 */
package com.drabenex.preguntados.trivialive.v3.presentation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.core.domain.GameResult
import com.drabenex.preguntados.trivialive.v3.core.domain.NonFatalErrors
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule
import com.drabenex.preguntados.trivialive.v3.presentation.end.EndActivity
import com.drabenex.preguntados.trivialive.v3.presentation.end.NoWinnersActivity
import com.drabenex.preguntados.trivialive.v3.presentation.late.LateFragment
import com.drabenex.preguntados.trivialive.v3.presentation.preshow.PreShowFragment
import com.drabenex.preguntados.trivialive.v3.presentation.question.QuestionFragment
import com.drabenex.preguntados.trivialive.v3.presentation.teaser.TeaserFragment
import com.drabenex.preguntados.trivialive.v3.presentation.transition.CorrectRoundTransitionFragment
import com.drabenex.preguntados.trivialive.v3.presentation.transition.FinalRoundTransitionFragment
import com.drabenex.preguntados.trivialive.v3.presentation.transition.IncorrectRoundTransitionFragment
import com.drabenex.preguntados.trivialive.v3.presentation.transition.SpectatorRoundTransitionFragment
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class TriviaLiveActivity : AppCompatActivity() {

    /**
     * Written by updateBackgroundMusic and read in onResume. It records whether the current stage
     * wants music, which is separate from whether the player is playing at the moment, for example
     * after onPause has paused it.
     */
    private var backgroundMusicEnabled = false

    /**
     * Built on first access, and onPause, onResume and onDestroy all touch it. So the player
     * exists after the first onResume even if no stage has asked for music. Looping keeps one
     * track running across stage changes.
     */
    private val mediaPlayer by lazy {
        MediaPlayer.create(this@TriviaLiveActivity, R.raw.background).apply {
            isLooping = true
        }
    }

    private val loading: Dialog by lazy {
        this.createLoadingAlert()
    }

    private val viewModel: NavigationViewModel by lazy {
        NavigationViewModelFactory.INSTANCE.create(this)
    }

    /**
     * Read from the module singleton on every access rather than cached.
     */
    private val configuration: TriviaLiveModule.Configuration
        get() = TriviaLiveModule.INSTANCE.configuration

    /**
     * The empty override swallows the back press, so the back button cannot leave the live game.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        keepScreenOn()

        setContentView(R.layout.activity_trivia_live)

        observeViewModel()
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun observeViewModel() {

        // The schedule is null when the activity was started through the newIntent overload
        // without a schedule.
        viewModel.initTriviaLiveNavigation(gameSchedule)

        viewModel.stageLiveData.observe(this, Observer {
            showStage(it)
            updateBackgroundMusic(it)
        })

        // A fatal code opens a dialog that cannot be cancelled; its only button finishes the
        // activity.
        viewModel.fatalErrorCodeLiveData.observe(this, Observer { errorCode ->

            if (errorCode != null) {
                showError(errorCode)
            }
        })

        viewModel.nonFatalErrorCodeLiveData.observe(this, Observer { errorCode ->

            if (errorCode != null) {
                // Codes in the Right Answer set get a toast naming that feature; any other
                // non-null code gets a generic toast.
                if (NonFatalErrors.RightAnswerError.contains(errorCode)) {
                    Toast.makeText(
                        this@TriviaLiveActivity,
                        "Error $errorCode al utilizar Right Answer",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(this@TriviaLiveActivity, "Error $errorCode", Toast.LENGTH_SHORT).show()
                }

            }
        })

        // True shows the loading dialog, and false or null dismisses it.
        onChange(viewModel.isLoadingVisible) { isLoadingVisible ->

            when (isLoadingVisible) {
                true -> loading.show()
                else -> loading.dismiss()
            }
        }
    }

    /**
     * FinalRoundTransition, GameWon and GameLost disable music. Teaser and PreShow leave both the
     * flag and the player as they were. Every other stage enables music and starts the player if
     * it is idle.
     */
    private fun updateBackgroundMusic(stage: Stage) {
        when (stage) {
            Stage.FinalRoundTransition, is Stage.GameWon, is Stage.GameLost -> {
                backgroundMusicEnabled = false

                mediaPlayer.run {
                    if (isPlaying) {
                        pause()
                        // The rewind runs only when the player was playing at that moment, so a
                        // later start plays from the beginning.
                        seekTo(0)
                    }
                }
            }

            is Stage.Teaser, is Stage.PreShow -> {
                // Music state stays unchanged before the show starts
            }

            else -> {

                backgroundMusicEnabled = true

                mediaPlayer.run {
                    if (!isPlaying) {
                        start()
                    }
                }
            }
        }
    }

    private fun hasNoWinners(lost: Stage.GameLost) = lost.gameResult.noWinners()

    /**
     * Each stage maps to exactly one screen. GameLost splits on whether the result has no winners.
     */
    private fun showStage(stage: Stage) {
        when (stage) {
            is Stage.Teaser -> showFragment(TeaserFragment.newFragment(stage.gameConfiguration))
            is Stage.Late -> showFragment(LateFragment.Companion(null).newFragment())
            is Stage.PreShow -> showFragment(PreShowFragment.newFragment(stage.gameConfiguration))
            is Stage.NewRound -> showFragment(QuestionFragment.Companion(null).newInstance(stage.round, stage.gameConfiguration!!))
            is Stage.CorrectAnswerTransition -> showFragment(CorrectRoundTransitionFragment.newFragment(stage.roundResult))
            is Stage.SpectatorModeTransition -> showFragment(SpectatorRoundTransitionFragment.Companion(null).newFragment(stage.roundResult))
            Stage.FinalRoundTransition -> showFragment(FinalRoundTransitionFragment())
            is Stage.IncorrectAnswerTransition -> showFragment(IncorrectRoundTransitionFragment.newFragment(stage.roundResult))
            is Stage.GameWon -> showEndActivity(stage.gameResult)
            is Stage.GameLost -> when (hasNoWinners(stage)) {
                true -> showNoWinnersScreen()
                else -> showEndActivity(stage.gameResult)
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // replace removes whatever fragment held the container, so only one stage fragment is
        // shown at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    private fun showNoWinnersScreen() {
        // The new screen is started without finishing this activity.
        this.startActivity(NoWinnersActivity.Companion(null).getIntent(this))
    }

    private fun showEndActivity(result: GameResult) {
        this.startActivity(EndActivity.newIntent(this, result))
    }

    private fun showError(errorCode: Long) {
        createErrorDialog(errorCode).show()
    }

    private fun createErrorDialog(errorCode: Long): Dialog {
        return AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.unknown_error) + " ($errorCode)")
            .withPositiveButton { finish() }
            .create()
            .apply {
                // The back key and outside taps cannot dismiss the dialog, so the user must press
                // the button, which finishes the activity.
                setCancelable(false)
            }
    }

    /**
     * The cast is to a nullable type, so missing extras or a missing key yield null.
     */
    private val gameSchedule: GameSchedule?
        get() = intent.extras?.getSerializable(GAME_CONFIGURATION) as GameSchedule?

    companion object {

        private const val GAME_CONFIGURATION = "game_configuration"

        // NEW_TASK lets callers without an activity context launch the screen. CLEAR_TOP removes
        // any activities stacked above an existing instance in the task.
        fun newIntent(context: Context): Intent {
            return Intent(context, TriviaLiveActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        fun newIntent(context: Context, gameSchedule: GameSchedule?): Intent {
            return newIntent(context).apply {
                // A null schedule is stored as a null extra and reads back as null through
                // gameSchedule.
                putExtra(GAME_CONFIGURATION, gameSchedule)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed because the gameSchedule getter reads the activity's current intent.
        // Without it, the view model would be restarted with the original schedule.
        setIntent(intent)
        viewModel.initTriviaLiveNavigation(gameSchedule)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stopping and then releasing frees the native player. Because the property is lazy, it is
        // created here if nothing has used it yet.
        mediaPlayer.run {
            stop()
            release()
        }
    }

    override fun onPause() {
        super.onPause()

        // Only the player is paused; the flag stays as it was so that onResume can restart the
        // music.
        mediaPlayer.run {
            if (isPlaying) {
                pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        mediaPlayer.run {
            // start resumes from the paused position, or from zero after the rewind done for end
            // stages.
            if (backgroundMusicEnabled) {
                start()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are passed to the shop adapter so that purchase flows it starts can
        // complete.
        configuration.shopActivityAdapter.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // The shop adapter is started and stopped together with this activity's visible lifetime.
        configuration.shopActivityAdapter.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        configuration.shopActivityAdapter.onStop(this)
    }

}
