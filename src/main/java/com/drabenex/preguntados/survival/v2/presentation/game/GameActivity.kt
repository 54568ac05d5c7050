/*
 * Hosts one survival game: it shows the room fragment first, swaps fragments as the view model's
 * game step changes, and shows a blocking error dialog when the view model reports a game error.
 * The view model is built lazily through GameViewModelFactory, and its two LiveData streams are
 * observed from onCreate. Looping background music is loaded off the main thread on each resume,
 * cached in a field, paused on pause and released on destroy. Delayed screen transitions share one
 * Handler whose pending callbacks are dropped on destroy, and an interstitial ad space is
 * preloaded on create.
 */
package com.drabenex.preguntados.survival.v2.presentation.game

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.sounds.audio.Audio
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.error.GameErrorsBuffer
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.presentation.game.question.newlayout.QuestionFragment
import com.drabenex.preguntados.survival.v2.presentation.game.result.ResultFragment
import com.drabenex.preguntados.survival.v2.presentation.game.room.RoomFragment
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GameActivity : AppCompatActivity() {

    companion object {
        /**
         * Delay in milliseconds (3 s) before the finish and question result transitions run; see
         * onGameStepChanged.
         */
        private const val TRANSITION_TO_NEXT_SCREEN_DELAY = 3000L
    }

    /**
     * Set by loadInterstitial and only preloaded in the code shown.
     */
    private var interstitialSpace: AdSpace? = null

    /**
     * Cached music shared by onResume, onPause and onDestroy; null until the first load succeeds
     * and again after destroy.
     */
    private var music: Audio? = null

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so posted
     * transitions run on the main thread.
     */
    private val transitionHandler = Handler()
    /**
     * Created on first access in onCreate; ViewModelProvider returns the existing instance after a
     * configuration change, so the factory is used only when no view model exists yet.
     */
    private val viewModel: GameViewModel by lazy {
        val factory = GameViewModelFactory(applicationContext, sessionConfiguration())
        ViewModelProvider(this, factory).get(GameViewModel::class.java)
    }

    private fun loadInterstitial() {
        interstitialSpace = fullscreenAdSpace("interstitial_v2") {
            customTrackingProperties = InterstitialTrackingProperties.survival()
        }
        interstitialSpace?.preload()
    }

    /**
     * Holds only the music load subscription; clearing it on pause stops a load still in flight
     * from starting playback while paused.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun replaceFragment(fragment: Fragment) {
        // Committing after state is saved throws, so the swap is skipped instead and the requested
        // fragment is not shown.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    fun showErrorDialog(data: GameErrorHandler.GameErrorData) {
        createErrorDialog(data).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableRestrictiveEdgeToEdge()
        setContentView(R.layout.activity_survival_game_v2)
        // On recreation the fragment manager restores the current fragment, so the room fragment
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragment(RoomFragment())
        }
        keepScreenOn()
        this.onChange(viewModel.gameError) {
            showErrorDialog(it)
        }
        onChange(viewModel.currentGameStep, ::onGameStepChanged)

        loadInterstitial()
    }

    override fun onDestroy() {
        super.onDestroy()
        music?.stopAndReleaseAsync()
        music = null
        compositeDisposable.clear()
        // Drops pending delayed transitions so goToFinishGame or the result swap cannot run on a
        // destroyed activity.
        transitionHandler.removeCallbacksAndMessages(null)
        GameErrorsBuffer.clear()
    }

    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
        music?.pause()
    }

    override fun onResume() {
        super.onResume()
        loadMusic()
            .subscribeBy(
                onSuccess = { it.play() }
            )
            .addTo(compositeDisposable)
    }

    /**
     * fromCallable completes empty when music is null, which lets loadMusic fall back to the sound
     * provider.
     */
    fun createMusicObservable(): Maybe<Audio> = Maybe.fromCallable { music }

    // Reuses the already loaded music, otherwise loads it from the sound provider
    fun loadMusic(): Single<Audio> = createMusicObservable()
        .switchIfEmpty(Factory.soundProvider
            .getMusic(
                this,
                R.raw.survival_music_loop
            ))
        .map {
            // Looping is set on both cached and newly loaded audio before doOnSuccess caches it.
            it.looping = true
            it
        }
        .doOnSuccess { music = it }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun goToFinishGame() {
        Navigation.goToFinishGameFrom(this)
        finish()
    }

    fun showQuestionFragment() {
        replaceFragment(QuestionFragment())
    }

    private fun onGameStepChanged(step: GameStep?) {
        // QUESTION swaps at once; FINISH and QUESTION_RESULT wait TRANSITION_TO_NEXT_SCREEN_DELAY;
        // null and any other step do nothing.
        when (step) {
            GameStep.QUESTION -> showQuestionFragment()
            GameStep.FINISH -> transitionHandler.postDelayed({ goToFinishGame() }, TRANSITION_TO_NEXT_SCREEN_DELAY)
            GameStep.QUESTION_RESULT -> transitionHandler.postDelayed(
                { replaceFragment(ResultFragment()) },
                TRANSITION_TO_NEXT_SCREEN_DELAY
            )
            else -> {}
        }
    }

    private fun createErrorDialog(data: GameErrorHandler.GameErrorData): Dialog {
        // The message is the connection error text followed by the code label, a colon and
        // data.code.
        val builder = AlertDialogBuilder(this)
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage("${getString(com.drabenex.preguntados.resources.R.string.survival_error_connection)} ${getString(com.drabenex.preguntados.resources.R.string.code)}: ${data.code}")
            .withPositiveButton { finish() }
            .create()

        // Not cancelable, so the only way out is the positive button, which finishes the activity.
        builder.setCancelable(false)

        return builder
    }

}
