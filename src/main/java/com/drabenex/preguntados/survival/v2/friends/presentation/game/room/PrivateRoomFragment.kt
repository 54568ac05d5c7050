/*
 * Runs the private-room lobby screen. It inflates the layout, wires the buttons to a
 * PrivateRoomViewModel and hands each ViewModel value to onChange with a handler. Those handlers
 * redraw the avatar, the opponent grid, the title, the start, tip and invite buttons, the rules
 * and the info button. onViewCreated creates the loading dialog before the click listeners and
 * observers that use it. A countDown emission hides that dialog and starts the countdown view,
 * sound and Lottie animation. The searching dots loop in an AnimatorSet and follow the title's
 * text size; onDestroy ends that set and releases the sound only if it was created.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.room

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.infrastructure.sound.SoundProvider
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentGridItemDecorator
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton

class PrivateRoomFragment : Fragment() {

    private companion object {
        /**
         * Length of one dots cycle in milliseconds, during which the animator's value runs from 1
         * to 4.
         */
        const val SEARCHING_ANIMATION_DURATION = 2000L
    }

    /**
     * Set in onViewCreated; the start click and dismissLoadingAlert read it, so neither may run
     * earlier.
     */
    private lateinit var loadingAlert: Dialog

    private val closeButton by bind<View>(R.id.private_room_button_close_container)
    private val infoButton by bind<View>(R.id.info_button)
    private val startButton by bind<StyleGuideTextButton>(R.id.start_private_game_button)
    private val inviteButton by bind<StyleGuideTextButton>(R.id.invite_button)
    private val tipText by bind<TextView>(R.id.tip_button)
    private val searchingTextView by bind<TextView>(R.id.searching_dots_text_view)
    private val title by bind<TextView>(R.id.title)
    private val rules by bind<ConstraintLayout>(R.id.rules)
    private val opponentRecyclerView by bind<RecyclerView>(R.id.opponents)
    private val currentPlayerView by bind<CurrentPlayerView>(R.id.current_player_view)
    private val countdownView by bind<ConstraintLayout>(R.id.friends_countdown_view)

    /**
     * Becomes true when the lazy countdownSound is first evaluated, so onDestroy can release it
     * without creating it first.
     */
    private var countdownSoundLoaded = false

    /**
     * Built on first access, normally from playCountdown, and needs an attached activity because
     * of the !!; the result may be null, hence the safe calls on it.
     */
    private val countdownSound: MediaPlayer? by lazy {
        countdownSoundLoaded = true
        val soundEmitter = SoundProvider(sessionConfiguration())
        soundEmitter.getSoundEffect(activity!!.applicationContext, R.raw.survival_countdown_sfx)
    }

    private val countdownAnimation by bind<LottieAnimationView>(R.id.countdown_animation)

    /**
     * textSize is in pixels, so the size is set in COMPLEX_UNIT_PX; equal sizes are skipped so
     * layout is not requested on every title layout pass.
     */
    private fun applySearchingTextSize(size: Float) {
        if (size != searchingTextView.textSize) {
            searchingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            searchingTextView.requestLayout()
        }
    }

    private fun showCurrentPlayer(data: PlayerViewData) {
        currentPlayerView.showAvatar(data.name, data.facebookId)
    }

    /**
     * Each update replaces the whole adapter; every player becomes an OpponentViewData with an
     * empty first field and both flags false.
     */
    private fun showOpponents(list: List<PlayerViewData>) {
        opponentRecyclerView.adapter =
            GuestAdapter(list.map { OpponentViewData("", it.name, it.facebookId, false, false) })
    }

    /**
     * Only true ends the activity; if the fragment has no activity, nothing happens.
     */
    private fun finishIfDisconnected(disconnect: Boolean) {
        if (disconnect) activity?.finish()
    }

    private fun dismissLoadingAlert() {
        if (loadingAlert.isShowing) loadingAlert.dismiss()
    }

    private fun setInfoButtonVisible(visible: Boolean) {
        infoButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike the info button and rules, which
     * use GONE.
     */
    private fun setInviteButtonVisible(visible: Boolean) {
        if (visible) inviteButton.visibility = View.VISIBLE
        else if (!visible) inviteButton.visibility = View.INVISIBLE
    }

    /**
     * The owner sees the start button and not the tip; a guest sees the tip instead, and both keep
     * their layout space.
     */
    private fun updateStartAndTip(isOwner: Boolean) {
        startButton.visibility = if (isOwner) View.VISIBLE else View.INVISIBLE
        tipText.visibility = if (isOwner) View.INVISIBLE else View.VISIBLE
    }

    private fun setRulesVisible(visible: Boolean) {
        rules.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs after each title layout and copies the title's pixel text size to the searching dots.
     */
    private val titleLayoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        val textSize = (view as TextView).textSize
        applySearchingTextSize(textSize)
    }

    private fun updateTitle(isOwner: Boolean) {
        // Keeps the searching dots at the same text size as the title
        title.removeOnLayoutChangeListener(titleLayoutListener)
        // Removing first means repeated isOwner updates leave at most one copy of the listener
        // attached.
        title.addOnLayoutChangeListener(titleLayoutListener)

        if (isOwner) {
            title.setText(R.string.survival_friends_owner_title)
        } else if (!isOwner) {
            title.setText(R.string.survival_friends_guest_title)
        }

        // Safe to call on every update, since startDotsAnimation returns early once the dots are
        // visible.
        startDotsAnimation()
    }

    private fun bindClickListeners() {
        setupStartButton()

        inviteButton.setOnClickListener {
            viewModel.sendInvite()
        }

        closeButton.setOnClickListener {
            viewModel.leaveGame()
        }

        infoButton.setOnClickListener {
            // If the fragment has been detached, activity is null and the click does nothing.
            activity?.let { activity -> Navigation.goToPrivateGameInfoFrom(activity) }
        }
    }

    /**
     * A single set, reused for the fragment's life and ended in onDestroy.
     */
    private val dotsAnimation = AnimatorSet()

    /**
     * Lazy, so it is first built from a listener or observer after attachment, when activity!!
     * holds; scoping to this fragment returns the same instance while the fragment's ViewModel
     * store lives.
     */
    private val viewModel: PrivateRoomViewModel by lazy {
        ViewModelProviders.of(
            this,
            PrivateRoomViewModelFactory(
                activity!!.applicationContext,
                sessionConfiguration()
            )
        )
            .get(PrivateRoomViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_private_room, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        dotsAnimation.end()
        // Reading countdownSound while the flag is false would create a player just to release it.
        if (countdownSoundLoaded) countdownSound?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: the start click and the countDown handler both use loadingAlert.
        loadingAlert = createLoadingAlert(requireContext())
        setupOpponentGrid()
        bindClickListeners()
        observeViewModel()
    }

    private fun setupOpponentGrid() {
        // Opponents are laid out three per row.
        opponentRecyclerView.layoutManager = GridLayoutManager(context, 3)
        opponentRecyclerView.addItemDecoration(OpponentGridItemDecorator())

        // An empty adapter stands until the first opponents list replaces it.
        opponentRecyclerView.adapter = GuestAdapter()
    }

    private fun setupStartButton() {
        startButton.setOnClickListener {
            // The dialog stays up until countDown emits and dismissLoadingAlert hides it.
            loadingAlert.show()
            viewModel.startPrivateGame()
        }
        // Starts disabled; only an isPlayEnabled value of true turns it on.
        startButton.isEnabled = false
    }

    private fun observeViewModel() {
        onChange(viewModel.opponents, ::showOpponents)
        onChange(viewModel.currentPlayer, ::showCurrentPlayer)
        onChange(viewModel.disconnected, ::finishIfDisconnected)
        // The emitted value is ignored; any emission hides the loading dialog and plays the
        // countdown.
        onChange(viewModel.countDown) {
            dismissLoadingAlert()
            playCountdown()
        }
        // One isOwner value sets the title, the start/tip pair and the invite button, which only
        // the owner sees.
        onChange(viewModel.isOwner) {
            updateTitle(it)
            updateStartAndTip(it)
            setInviteButtonVisible(it)
        }
        onChange(viewModel.showRules, ::setRulesVisible)
        onChange(viewModel.showInfo, ::setInfoButtonVisible)
        onChange(viewModel.isPlayEnabled) { startButton.isEnabled = it }
    }

    private fun playCountdown() {
        countdownView.visibility = View.VISIBLE
        countdownSound?.start()
        countdownAnimation.playAnimation()
    }

    private fun startDotsAnimation() {
        // Visibility also serves as the running flag, so a second call never adds a second
        // animator.
        if (searchingTextView.visibility == View.VISIBLE) return

        searchingTextView.visibility = View.VISIBLE

        // Values 1 to 3 show one to three dots; 4 matches no branch, so "..." stays until the next
        // repeat restarts at 1.
        val valueAnimator = ValueAnimator.ofInt(1, 4)
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.addUpdateListener {
            when (it.animatedValue) {
                1 -> searchingTextView.text = "."
                2 -> searchingTextView.text = ".."
                3 -> searchingTextView.text = "..."
            }
        }
        valueAnimator.duration = SEARCHING_ANIMATION_DURATION

        dotsAnimation.play(valueAnimator)
        // Keeps looping until onDestroy ends the set.
        dotsAnimation.start()
    }

}
