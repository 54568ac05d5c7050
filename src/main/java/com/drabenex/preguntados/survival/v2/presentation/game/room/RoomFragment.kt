/*
 * Shows the survival waiting room with the current player's avatar, a three-column grid of
 * opponents, an animated searching text and a countdown overlay. onViewCreated binds the views
 * first, then subscribes to four RoomViewModel values through onChange, sending each emission to a
 * private companion handler that gets this fragment passed in explicitly. The view model is built
 * lazily on its first access inside onViewCreated, and it is scoped to this fragment. Tapping
 * close leaves the game and finishes the activity. A countdown emission plays its sound and
 * animation and calls disallowBackBehavior.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.room

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentGridItemDecorator
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewAdapter
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RoomFragment : Fragment(R.layout.fragment_survival_room_v2) {

    /**
     * Built on first access, which happens when onViewCreated reads viewModel.currentPlayer;
     * ViewModelProvider returns the same instance for this fragment across view recreation.
     */
    val viewModel: RoomViewModel by lazy { createViewModel() }

    /**
     * These views are assigned only in onViewCreated, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPlayerView: CurrentPlayerView
    private lateinit var opponentRecyclerView: RecyclerView
    private lateinit var countdownView: ConstraintLayout
    private lateinit var searchingTextView: TextView
    private lateinit var countdownAnimation: LottieAnimationView
    private lateinit var closeButton: CircularButton
    /**
     * One AnimatorSet kept for the fragment; startSearchingAnimation adds its dots animator to it,
     * and onDestroyView ends it.
     */
    private val dotsAnimation = AnimatorSet()
    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Ends the infinite dots animator so its update listener stops writing into the text view
        // of a view that is being destroyed.
        dotsAnimation.end()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the inflated layout lacks any of these ids.
        currentPlayerView = view.findViewById<CurrentPlayerView>(R.id.current_player_view)!!
        opponentRecyclerView = view.findViewById<RecyclerView>(R.id.opponents)!!
        countdownView = view.findViewById<ConstraintLayout>(R.id.countdown_view)!!
        searchingTextView = view.findViewById<TextView>(R.id.survival_searching_dots_text_view)!!
        countdownAnimation = view.findViewById<LottieAnimationView>(R.id.countdown_animation)!!
        closeButton = view.findViewById<CircularButton>(R.id.button_close_container)!!

        opponentRecyclerView.layoutManager = GridLayoutManager(context, 3)
        opponentRecyclerView.addItemDecoration(OpponentGridItemDecorator())
        // Starts with an empty adapter; onOpponentsChanged swaps in a new adapter for each
        // opponents update.
        opponentRecyclerView.adapter = OpponentViewAdapter()

        onChange(viewModel.currentPlayer) { onCurrentPlayerChanged(this, it) }

        onChange(viewModel.opponents) { onOpponentsChanged(this, it) }

        onChange(viewModel.countdown) { onCountdownChanged(this, it) }

        onChange(viewModel.showSearchingAnimation) { onSearchingAnimationChanged(this, it) }

        closeButton.setOnClickListener { onCloseClicked(this, it) }
    }

    /**
     * leaveGame only starts an asynchronous subscription in the view model, so the activity is
     * finished without waiting for the leave to complete.
     */
    fun leaveAndFinish() {
        viewModel.leaveGame()
        activity?.finish()
    }

    fun showCountdown() {
        countdownView.visibility = View.VISIBLE

        Factory.soundProvider.playSound(R.raw.survival_countdown_sfx)

        countdownAnimation.playAnimation()
    }

    private fun startSearchingAnimation() {
        // Counts from 1 to 4 over each 2000 ms cycle and repeats forever; updateSearchingText maps
        // 1, 2 and 3 to one, two and three dots, and 4 leaves the text unchanged.
        ValueAnimator.ofInt(1, 4).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator -> updateSearchingText(this@RoomFragment, animator) }
            duration = SEARCHING_ANIMATION_DURATION
        }.also {
            // also adds the animator to the set and run starts the set, so the animator is
            // attached before start is called.
            dotsAnimation.play(it)
        }.run {
            dotsAnimation.start()
        }
    }

    companion object {
        private const val SEARCHING_ANIMATION_DURATION = 2000L

        private fun onCurrentPlayerChanged(fragment: RoomFragment, data: PlayerViewData) {
            // The avatar gets data.photoUrl as the photo URL.
            fragment
                .currentPlayerView
                .showAvatar(data.id, data.name, data.facebookId, data.photoUrl)
        }

        /**
         * The photo URL is not passed on, and both trailing flags are set to false for every
         * opponent.
         */
        private fun onOpponentsChanged(fragment: RoomFragment, list: List<PlayerViewData>) {
            fragment
                .opponentRecyclerView
                .adapter = OpponentViewAdapter(list.map { OpponentViewData(it.id, it.name, it.facebookId, false, false) })
        }

        /**
         * The Boolean is ignored; every emission shows the countdown and calls
         * disallowBackBehavior.
         */
        private fun onCountdownChanged(fragment: RoomFragment, b: Boolean) {
            fragment.showCountdown()
            fragment.disallowBackBehavior()
        }

        /**
         * The Boolean is ignored; any emission starts the dots animation.
         */
        private fun onSearchingAnimationChanged(fragment: RoomFragment, b: Boolean) {
            fragment.startSearchingAnimation()
        }

        private fun onCloseClicked(fragment: RoomFragment, view: View) {
            fragment.leaveAndFinish()
        }

        private fun updateSearchingText(fragment: RoomFragment, animator: ValueAnimator) {
            // animatedValue is a boxed Int, so the literal branches match it; any other value
            // falls through and keeps the previous text.
            when (animator.animatedValue) {
                1 -> fragment.searchingTextView.text = "."
                2 -> fragment.searchingTextView.text = ".."
                3 -> fragment.searchingTextView.text = "..."
            }
        }

        /**
         * Declared as a RoomFragment extension so it can call requireActivity, which throws if the
         * fragment is not attached; the factory receives the application context and the session
         * configuration.
         */
        private fun RoomFragment.createViewModel(): RoomViewModel {
            val application = requireActivity().applicationContext
            val sessionConfiguration = sessionConfiguration()
            val factory = RoomViewModelFactory(application, sessionConfiguration)
            val viewModelProvider = ViewModelProvider(this, factory)
            return viewModelProvider.get(RoomViewModel::class.java)
        }

    }

}
