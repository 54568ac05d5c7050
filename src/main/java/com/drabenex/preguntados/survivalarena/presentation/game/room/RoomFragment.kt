/*
 * Drives the survival arena waiting-room screen. It inflates its bindings, builds a RoomViewModel
 * through RoomViewModelFactory, and in onViewCreated links each view-model value to a handler that
 * updates the views. The handlers animate the player count from its previous value to its current
 * one, show the seconds left before start, play the countdown sound and animation, run a loading
 * title, and add highlighted players to a PlayersHighLight that ready avatars take entries from.
 * stopAnimations must run while the bindings still exist, so onDestroyView calls it before
 * clearing them.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.extension.LoadingAnimationController
import com.drabenex.preguntados.styleguide.extension.setTextAsLoading
import com.drabenex.preguntados.survivalarena.databinding.FragmentSurvivalArenaRoomBinding
import com.drabenex.preguntados.survivalarena.databinding.SurvivalArenaRoomHeaderComponentsBinding
import com.drabenex.preguntados.survivalarena.databinding.SurvivalArenaRoomPlayersContainerBinding
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.presentation.game.status.PlayerAvatar
import com.drabenex.preguntados.survivalarena.sessionConfiguration

class RoomFragment : Fragment() {

    private var _binding: FragmentSurvivalArenaRoomBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that may arrive late
     * read _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so the factory calls requireActivity() only on first use, in onViewCreated, when the
     * fragment is attached.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Bound to the same root view as binding in onCreateView.
     */
    private lateinit var headerBindings: SurvivalArenaRoomHeaderComponentsBinding
    private lateinit var playersBindings: SurvivalArenaRoomPlayersContainerBinding
    private val playersHighlight = PlayersHighLight()

    private var playersCountAnimator: ValueAnimator? = null
    private var dotsAnimation: LoadingAnimationController? = null

    /**
     * Rebuilt on every read as a fixed list of the nine avatar views.
     */
    private val playerAvatars
        get() = playersBindings.collectPlayerAvatars()

    private val secondUnitText: String
        get() = getString(R.string.time_unit_second_ab)

    /**
     * The Boolean is ignored, so any emission starts the countdown.
     */
    private fun onCountdownChanged(value: Boolean) {
        startCountdown()
    }

    private fun startCountdown() {
        binding.countdownView.visibility = View.VISIBLE
        Factory.soundProvider
            .playSound(com.drabenex.preguntados.survivalarena.R.raw.survival_arena_countdown_sfx)
        binding.countdownAnimation.playAnimation()
    }

    /**
     * The value is ignored, and the returned controller is kept so that stopAnimations can stop
     * it.
     */
    private fun onSearchingAnimationChanged(value: Boolean) {
        dotsAnimation =
            headerBindings.title
                .setTextAsLoading(resources.getString(R.string.survival_room))
        dotsAnimation?.start()
    }

    private fun onPlayersCountChanged(value: RoomPlayerCount) {
        animatePlayersCount(value)
    }

    private fun onTimeToStartChanged(value: Long) {
        updateTimeToStart(value)
    }

    private fun onTotalPlayersChanged(value: Int) {
        binding.totalPlayersCount.text = getString(R.string.survival_arena_total_new, value.toString())
    }

    /**
     * Entries are added before drawing, so highlightPlayers can hand them out to ready avatars.
     */
    private fun onHighlightPlayersChanged(value: List<HighlightPlayerViewData>) {
        value.forEach(playersHighlight::add)
        highlightPlayers()
    }

    private fun onCloseClicked(view: View) {
        leaveGame()
    }

    private fun updatePlayersCountText(animator: ValueAnimator) {
        // Null-safe, so an animation frame that arrives after the view is gone does nothing.
        _binding?.playersCount?.apply { text = (animator.animatedValue as Int).toString() }
    }

    private fun createViewModel(): RoomViewModel {
        val context = requireActivity().applicationContext
        val sessionConfiguration = requireActivity().sessionConfiguration()
        val roomViewModelFactory = RoomViewModelFactory(context, sessionConfiguration)
        return ViewModelProvider(this, roomViewModelFactory).get(RoomViewModel::class.java)
    }

    private fun leaveGame() {
        viewModel.leaveGame()
        activity?.finish()
    }

    private fun onCurrentPlayerChanged(value: PlayerViewData) {
        binding.currentPlayerView.show(value.userId, value.name, value.facebookId, value.photoUrl, value.bragId)
    }

    /**
     * Only avatars that report ready take an entry, and a null entry shows nothing.
     */
    fun showHighlight(playerView: PlayerAvatar) {
        if (playerView.isReadyToShow()) playersHighlight.get()?.let(playerView::show)
    }

    fun highlightPlayers() {
        playerAvatars.filterNotNull().forEach { showHighlight(it) }
    }

    @SuppressLint("SetTextI18n")
    fun updateTimeToStart(timeInMillis: Long) {
        // Integer division truncates, so 2999 ms gives 2, and 999 ms gives 0, which hides the
        // label.
        val time = (timeInMillis / 1000).toInt()
        if (time == 0) {
            headerBindings.arenaStartsInText.visibility = View.INVISIBLE
        } else {
            headerBindings.arenaStartsInText.text = formatStartsIn(time) + " " + secondUnitText
        }
    }

    private fun formatStartsIn(time: Int) = getString(R.string.survival_arena_starts, time.toString())

    fun animatePlayersCount(playerCount: RoomPlayerCount) {
        // Cancels the running animator so that two animators never write the label at once.
        playersCountAnimator?.cancel()
        // For example, previous 3 and current 7 show 3, 4, 5, 6 and 7 over one second.
        playersCountAnimator = ValueAnimator.ofInt(playerCount.previous, playerCount.current).apply {
            duration = 1000
            addUpdateListener(::updatePlayersCountText)
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSurvivalArenaRoomBinding.inflate(inflater, container, false)
        headerBindings = SurvivalArenaRoomHeaderComponentsBinding.bind(binding.root)
        playersBindings = SurvivalArenaRoomPlayersContainerBinding.bind(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before _binding is cleared, because it reads playersBindings and the animators
        // update views.
        stopAnimations()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onChange(viewModel.currentPlayer, ::onCurrentPlayerChanged)
        onChange(viewModel.countdown, ::onCountdownChanged)
        onChange(viewModel.showSearchingAnimation, ::onSearchingAnimationChanged)
        onChange(viewModel.currentPlayersCount, ::onPlayersCountChanged)
        onChange(viewModel.timeToStartInMillis, ::onTimeToStartChanged)
        onChange(viewModel.totalPlayers, ::onTotalPlayersChanged)
        onChange(viewModel.highlightPlayers, ::onHighlightPlayersChanged)
        binding.buttonCloseContainer.setOnClickListener(::onCloseClicked)
    }

    fun stopAnimations() {
        dotsAnimation?.stop()
        dotsAnimation = null
        playerAvatars.forEach(PlayerAvatar::clearAnimation)
        // Listeners are removed before cancel so that no callback runs against views that are
        // being destroyed.
        playersCountAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        playersCountAnimator = null
    }

    /**
     * The list order sets the order in which highlightPlayers offers entries to the avatars.
     */
    fun SurvivalArenaRoomPlayersContainerBinding.collectPlayerAvatars() = listOf(
        playerView1, playerView2,
        playerView3, playerView4,
        playerView5, playerView6,
        playerView7, playerView8,
        playerView9
    )

}
