/*
 * Hosts the survival arena game screen: the view model's current game step decides which fragment
 * fills the container or which popup appears. The activity also keeps the screen on, ignores the
 * back key and plays looping music. A fresh start shows the room fragment and a question step
 * swaps in the question fragment. A result or finish step first dismisses popups and then, three
 * seconds later on the handler, shows the status fragment or leaves for the finish screen. Music
 * is reused or loaded on every resume, paused on pause and released on destroy.
 */
package com.drabenex.preguntados.survivalarena.presentation.game

import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.sounds.audio.Audio
import com.drabenex.preguntados.survivalarena.Navigation
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.error.removeSubscriptionForErrors
import com.drabenex.preguntados.survivalarena.infrastructure.error.subscribeForErrors
import com.drabenex.preguntados.survivalarena.sessionConfiguration
import com.drabenex.preguntados.survivalarena.presentation.analyzingresults.AnalyzingResultsPopUp
import com.drabenex.preguntados.survivalarena.presentation.elixir.ElixirPopupFragment
import com.drabenex.preguntados.survivalarena.presentation.game.question.newlayout.QuestionFragment
import com.drabenex.preguntados.survivalarena.presentation.game.room.RoomFragment
import com.drabenex.preguntados.survivalarena.presentation.game.status.StatusFragment
import com.drabenex.preguntados.survivalarena.presentation.initializeModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GameActivity : AppCompatActivity() {

    /**
     * Created on first use in onCreate, through the provider, so the same instance outlives a
     * configuration change.
     */
    private val viewModel: GameViewModel by lazy {
        createViewModel(this)
    }

    /**
     * Cleared on every pause, which drops a music load still in flight, and disposed for good on
     * destroy.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept across pause and resume so the next resume reuses the loaded track; null until the
     * first load succeeds and again after destroy.
     */
    private var music: Audio? = null

    private var elixirPopupFragment: ElixirPopupFragment? = null
    private var analyzingResultsPopUp: AnalyzingResultsPopUp? = null
    /**
     * Carries the delayed step transitions; its callbacks are all removed on destroy so none runs
     * against a finished activity.
     */
    private val handler = Handler()
    /**
     * Holds at most one deferred fragment with its tag; a later deferred commit overwrites an
     * earlier one.
     */
    private var pendingFragment: Pair<Fragment, String>? = null

    companion object {
        private const val TRANSITION_TO_NEXT_SCREEN_DELAY = 3000L

        private fun finishGameDelayed(activity: GameActivity) = activity.run {
            finishGame()
        }

        private fun showStatusFragment(activity: GameActivity) = activity.run {
            showFragment(StatusFragment(), "status_fragment")
        }

        private fun createViewModel(activity: GameActivity): GameViewModel =
                GameViewModelFactory(
                        activity.applicationContext,
                        activity.sessionConfiguration()
                ).let {
                    ViewModelProvider(activity, it).get(GameViewModel::class.java)
                }

        private fun onGameStepChanged(activity: GameActivity, step: GameStep?): Unit = activity.run {
            when (step) {
                GameStep.QUESTION ->
                    showQuestionFragment()
                GameStep.QUESTION_RESULT -> {
                    dismissPopups()
                    // This post may run after the state is saved. showFragment defers the
                    // transaction to the next resume in that case.
                    handler.postDelayed({
                        showStatusFragment(activity)
                    }, TRANSITION_TO_NEXT_SCREEN_DELAY)
                }
                GameStep.FINISH -> {
                    dismissPopups()
                    handler.postDelayed({
                        finishGameDelayed(activity)
                    }, TRANSITION_TO_NEXT_SCREEN_DELAY)
                }
                GameStep.ELIXIR -> {
                    // Reuses a popup already in the fragment manager under this tag, as after
                    // recreation, so the step does not stack a second dialog.
                    elixirPopupFragment = supportFragmentManager.findFragmentByTag("elixir_popup") as? ElixirPopupFragment
                        ?: ElixirPopupFragment().also {
                            it.show(supportFragmentManager, "elixir_popup")
                        }
                }
                // Held so that a result step, a finish step or destroy can dismiss it.
                GameStep.WAITING_OPPONENTS -> analyzingResultsPopUp = AnalyzingResultsPopUp(this).also { it.show() }
                else -> {}
            }
        }

        private fun playMusic(it: Audio) {
            it.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeModule()
        setContentView(R.layout.activity_survival_arena_game)
        // On recreation the fragment manager restores the previous fragment, so the room fragment
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(RoomFragment(), "room_fragment")
        }
        keepScreenOn()
        onChange(viewModel.currentGameStep) {
            onGameStepChanged(this, it)
        }
    }

    override fun onBackPressed() {
        // Avoid back button
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        analyzingResultsPopUp?.dismiss()
        music?.stopAndReleaseAsync()
        music = null
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        music?.pause()
        compositeDisposable.clear()
        removeSubscriptionForErrors()
    }

    override fun onResume() {
        super.onResume()
        // The slot is cleared before showing, so the kept fragment is then committed only when no
        // fragment with its tag is present; e.g. a pause during a result step keeps the status
        // fragment, and this resume adds it.
        pendingFragment?.let {
            pendingFragment = null
            showFragment(it.first, it.second)
        }
        // Plays either the kept track or a newly loaded one once it arrives on the main thread.
        loadMusic().subscribeBy(onSuccess = { playMusic(it) }).addTo(compositeDisposable)
        subscribeForErrors()
    }

    /**
     * Reuses the kept track when there is one, otherwise loads the arena loop on an IO thread,
     * marks it looping and stores it before delivering it on the main thread.
     */
    private fun loadMusic(): Single<Audio> =
        musicObservable().switchIfEmpty(
            Factory.soundProvider.getMusic(
                this,
                R.raw.survival_arena_music_loop
            )
        )
            .map { it.apply { looping = true } }
            .doOnSuccess { music = it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun musicObservable(): Maybe<Audio> {
        // A null track makes this Maybe complete empty, which sends loadMusic to the sound
        // provider.
        return Maybe.fromCallable { music }
    }

    /**
     * The finish screen is started before this one closes.
     */
    private fun finishGame() {
        Navigation.goToFinishGameFrom(this)
        finish()
    }

    private fun showQuestionFragment() =
            showFragment(QuestionFragment(), "question_fragment")

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Either reference is null until its step has come, in which case that call is skipped.
     */
    fun dismissPopups() {
        elixirPopupFragment?.dismiss()
        analyzingResultsPopUp?.dismiss()
    }

    fun showFragment(fragment: Fragment, tag: String) {
        // Committing after the state is saved throws IllegalStateException. The delayed posts
        // above can land in that window, so the fragment is kept and shown on the next resume.
        if (supportFragmentManager.isStateSaved) {
            pendingFragment = fragment to tag
            return
        }
        // A fragment already shown under this tag is left in place, so a repeated step does not
        // restart it; a step that comes while one is kept from before the pause is a new one, and
        // replaces both.
        val replacesKept = pendingFragment != null
        pendingFragment = null
        if (replacesKept || supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, tag)
                    .commit()
        }
    }
}
