/*
 * Shows the between-rounds status of a survival arena game. It inflates one layout, binds three
 * more binding objects onto that same root, and then uses onChange to subscribe to the view
 * model's current player, player count and player list. Each player-count change starts a
 * sequential animator set: the eliminated counter fades, the counter is repositioned, the survivor
 * labels are revealed while the counter moves up, and then the survivor number counts down.
 * Player-list changes only queue highlight data in playersHighlight. That queue is drained onto
 * the nine avatar views once the reveal step starts. onDestroyView cancels the animators before
 * the binding is dropped.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.status

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.domain.Players
import com.drabenex.preguntados.survivalarena.databinding.FragmentSurvivalArenaRoomBinding
import com.drabenex.preguntados.survivalarena.databinding.SurvivalArenaRoomHeaderComponentsBinding
import com.drabenex.preguntados.survivalarena.databinding.SurvivalArenaRoomPlayersContainerBinding
import com.drabenex.preguntados.survivalarena.databinding.ViewSurvivalArenaEliminatedPlayersBinding
import com.drabenex.preguntados.survivalarena.presentation.game.room.HighlightPlayerViewData
import com.drabenex.preguntados.survivalarena.presentation.game.room.PlayersHighLight
import com.drabenex.preguntados.survivalarena.sessionConfiguration

class StatusFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window the binding getter
     * throws through requireNotNull.
     */
    private var _binding: FragmentSurvivalArenaRoomBinding? = null

    private companion object {
        /**
         * Delay before the eliminated counter and label fade out, the first step of the sequence.
         */
        const val animationsStartDelay = 1400L
        const val eliminatedPlayersDelay: Long = 550
        const val eliminatedPlayersDuration: Long = 550
        const val eliminatedTranslationDuration: Long = 1100
        const val eliminatedPlayersFadeOutDuration: Long = 100
        const val remainingPlayersFadeInTime: Long = 350
        const val initialEliminatedTranslationFactor = -0.6f
        const val animatedEliminatedTranslationFactor = -1.7f
        /**
         * Screen-height fraction used as the unit for the counter's vertical offset. On a 2000 px
         * screen the unit is 120 px, so the initial factor -0.6 gives -72 px and the animated
         * factor -1.7 gives -204 px.
         */
        const val eliminatedPlayersContainerHeightPercent = 0.06
    }

    private val binding: FragmentSurvivalArenaRoomBinding
        get() = requireNotNull(_binding)

    /**
     * Assigned in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playersBindings: SurvivalArenaRoomPlayersContainerBinding
    private lateinit var headerBindings: SurvivalArenaRoomHeaderComponentsBinding

    private lateinit var eliminatedPlayersBindings: ViewSurvivalArenaEliminatedPlayersBinding

    /**
     * Held in fields so that stopAnimations can remove listeners and cancel whatever is still
     * running.
     */
    private var playersCountAnimator: ValueAnimator? = null
    private var eliminatedPlayersAnimatorSet: AnimatorSet? = null

    private val playersHighlight = PlayersHighLight()
    /**
     * Lazy, so the factory is first built in onViewCreated, when requireActivity can return the
     * hosting activity.
     */
    private val viewModel: StatusViewModel by lazy { createViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSurvivalArenaRoomBinding.inflate(inflater, container, false)
        // Each binding is bound to the already-inflated root, so it resolves views within that one
        // hierarchy rather than inflating new ones.
        headerBindings = SurvivalArenaRoomHeaderComponentsBinding.bind(binding.root)
        playersBindings = SurvivalArenaRoomPlayersContainerBinding.bind(binding.root)
        eliminatedPlayersBindings = ViewSurvivalArenaEliminatedPlayersBinding.bind(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared, because update listeners read binding and would
        // throw after it becomes null.
        stopAnimations()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shadowBackground.visibility = View.VISIBLE
        binding.roomEliminatedPlayersContainer.visibility = View.VISIBLE
        // These three views start transparent and only appear through
        // createPlayersRevealAnimation.
        binding.survivorsLabel.alpha = 0f
        binding.playersCount.alpha = 0f
        binding.totalPlayersCount.alpha = 0f

        onChange(viewModel.currentPlayer) { showCurrentPlayer(it) }
        onChange(viewModel.playerCount) { onPlayerCountChanged(it) }
        onChange(viewModel.gamePlayers) { onPlayersChanged(it) }
        showKeepPlayingTitle()
        hideCloseButton()
    }

    private fun showHighlights() {
        // Every avatar gets a chance to take one queued highlight; null entries are skipped.
        with(allPlayerAvatars.filterNotNull()) {
            forEach { avatar -> showHighlightOnAvatar(avatar) }
        }
    }

    private fun createViewModel(): StatusViewModel {
        val appContext = requireActivity().applicationContext
        val sessionConfig = requireActivity().sessionConfiguration()
        val factory = StatusViewModelFactory(appContext, sessionConfig)
        // The provider is scoped to this fragment, so the factory is only used when no
        // StatusViewModel exists yet for it.
        return ViewModelProvider(this, factory).get(StatusViewModel::class.java)
    }

    private fun hideCloseButton() {
        binding.buttonCloseContainer.visibility = View.INVISIBLE
    }

    private fun onPlayerCountChanged(it: PlayerCount) {
        animateEliminatedPlayers(it)
        // The label is set to the previous count so the countdown animator starts from the number
        // already on screen.
        updatePlayerCountLabels(it)
    }

    private fun showKeepPlayingTitle() {
        headerBindings.title.text = getString(R.string.survival_status_keep_playing)

    }

    private fun showCurrentPlayer(it: StatusViewModel.PlayerInfoViewData) {
        binding.currentPlayerView.show(
            it.userId,
            it.name,
            it.facebookId,
            it.photoUrl,
            it.bragId
        )
    }

    private fun onPlayersChanged(players: Players) {
        addHighlightedPlayers(players)
    }

    /**
     * Third step of the sequence. Its start listener begins avatar highlighting, and the counter's
     * fade-in, fade-out and upward move run together with the survivor labels fading in and the
     * shadow fading out.
     */
    private fun createPlayersRevealAnimation(): AnimatorSet =
        AnimatorSet().apply {
            addListener(showHighlightAnimationListener())
            playTogether(
                eliminatedPlayersBindings.eliminatedPlayersCounter.fadeInAnimation(eliminatedPlayersDuration),
                eliminatedPlayersBindings.eliminatedPlayersCounter.fadeOutAnimation(eliminatedPlayersDelay,
                    eliminatedPlayersDuration
                ),
                eliminatedPlayersBindings.eliminatedPlayersCounter.translationYAnimation(eliminatedTranslationDuration,
                    eliminatedTranslationFactor(animatedEliminatedTranslationFactor)
                ),
                binding.survivorsLabel.fadeInAnimation(remainingPlayersFadeInTime),
                binding.playersCount.fadeInAnimation(remainingPlayersFadeInTime),
                binding.totalPlayersCount.fadeInAnimation(remainingPlayersFadeInTime),
                binding.shadowBackground.fadeOutAnimation(eliminatedTranslationDuration),
            )
        }

    // Vertical offset of the eliminated players counter, relative to the screen height.
    private fun eliminatedTranslationFactor(translationFactor: Float): Float =
        (resources
            .displayMetrics.heightPixels * eliminatedPlayersContainerHeightPercent * translationFactor)
            .toFloat()

    /**
     * totalPlayersCount is formatted through a string resource; playersCount shows previous until
     * the counter animator updates it.
     */
    private fun updatePlayerCountLabels(it: PlayerCount) {
        binding.playersCount.text = it.previous.toString()
        binding.totalPlayersCount.text = getString(R.string.survival_arena_total_new, it.total.toString())
    }


    /**
     * Fills in the eliminated amount first, then plays the label fade, counter reset, reveal and
     * countdown strictly one after another. The new set replaces the value held in
     * eliminatedPlayersAnimatorSet.
     */
    private fun animateEliminatedPlayers(it: PlayerCount) {
        eliminatedPlayersBindings.eliminatedPlayersAmountLabel.text = it.eliminated.toString()
        eliminatedPlayersAnimatorSet = AnimatorSet().apply {
            playSequentially(
                createEliminatedLabelFadeAnimation(),
                createEliminatedCounterResetAnimation(),
                createPlayersRevealAnimation(),
                createPlayersCountAnimator(it)
            )
        }.also(AnimatorSet::start)
    }

    /**
     * Holds no child animators. Its only effect is its start listener, which hides the counter
     * background and places the counter at the initial offset (-72 px on a 2000 px screen) just
     * before the reveal moves it further up.
     */
    private fun createEliminatedCounterResetAnimation(): AnimatorSet =
        AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    eliminatedPlayersBindings.eliminatedPlayersCounterBackground.visibility = View.INVISIBLE
                    eliminatedPlayersBindings.eliminatedPlayersCounter.translationY =
                        eliminatedTranslationFactor(initialEliminatedTranslationFactor)
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })
        }

    /**
     * Fades the counter and its label together, using the 100 ms and 1400 ms values as the
     * animation arguments.
     */
    private fun createEliminatedLabelFadeAnimation(): AnimatorSet =
        AnimatorSet().apply {
            playTogether(
                eliminatedPlayersBindings.eliminatedPlayersCounter.fadeOutAnimation(eliminatedPlayersFadeOutDuration,
                    animationsStartDelay
                ),
                eliminatedPlayersBindings.eliminatedPlayersLabel.fadeOutAnimation(eliminatedPlayersFadeOutDuration,
                    animationsStartDelay
                )
            )
        }

    /**
     * Counts from previous to remaining over 3000 ms, fast at first and then slowing. For example,
     * 50 to 30 ticks down through each integer value the animator produces. It is stored in
     * playersCountAnimator as it is built, so it can be cancelled later.
     */
    private fun createPlayersCountAnimator(it: PlayerCount): ValueAnimator =
        ValueAnimator.ofInt(it.previous, it.remaining).apply {
            playersCountAnimator = this
            interpolator = DecelerateInterpolator()
            duration = 3000
            addUpdateListener { animation -> updatePlayersCount(animation) }
        }

    private fun updatePlayersCount(animation: ValueAnimator) {
        // The cast holds because the animator was created with ofInt.
        binding.playersCount.text = (animation.animatedValue as Int).toString()
    }

    /**
     * A fixed set of nine avatar views. The getter below rebuilds this list on every access.
     */
    private fun getPlayerAvatars() = listOf(
        playersBindings.playerView1,
        playersBindings.playerView2,
        playersBindings.playerView3,
        playersBindings.playerView4,
        playersBindings.playerView5,
        playersBindings.playerView6,
        playersBindings.playerView7,
        playersBindings.playerView8,
        playersBindings.playerView9
    )

    private val allPlayerAvatars: List<PlayerAvatar>
        get() = getPlayerAvatars()


    /**
     * Only an avatar that reports it is ready takes an item, and a null from get() leaves it idle.
     * Passing continueHighlighting as the callback forms a loop: when one avatar finishes, every
     * avatar is polled again until the queue yields nothing.
     */
    private fun showHighlightOnAvatar(avatar: PlayerAvatar) {
        if (avatar.isReadyToShow()) {
            playersHighlight.get()?.let { avatar.show(it, ::continueHighlighting) }
        }
    }

    private fun continueHighlighting() =
        showHighlights()

    /**
     * The id is converted to a string, and the eliminatedThisRound flag is carried for remaining
     * players too.
     */
    private fun createEliminatedPlayerViewData(player: Player) =
        HighlightPlayerViewData(
            player.id.toString(),
            player.name,
            player.facebookId,
            player.bragId,
            player.photoUrl,
            player.eliminatedThisRound,
        )

    /**
     * Remaining players are queued before those eliminated this round, and null entries are
     * dropped. Nothing is shown until the reveal step starts.
     */
    private fun addHighlightedPlayers(players: Players) {
        (players.remaining + players.getEliminatedThisRound())
            .filterNotNull()
            .map(::createEliminatedPlayerViewData)
            .forEach(playersHighlight::add)
    }

    /**
     * Ties the start of highlighting to the moment the reveal step begins rather than to the
     * arrival of the player list.
     */
    private fun showHighlightAnimationListener() = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            showHighlights()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }

    private fun stopAnimations() {
        // Listeners are removed before cancel, so that cancelling does not fire start or end
        // callbacks that touch views being destroyed.
        eliminatedPlayersAnimatorSet?.removeAllListeners()
        eliminatedPlayersAnimatorSet?.cancel()
        // Clears view animations on each avatar so that highlight playback stops with the view.
        allPlayerAvatars.forEach { avatar -> avatar.clearAnimation() }
        playersCountAnimator?.removeAllListeners()
        playersCountAnimator?.cancel()
    }
}
