/*
 * Shows the wait before a v3 live game: the fragment inflates its layout, binds five views and,
 * once the view exists, observes four LiveData streams from a PreShowViewModel, copying each value
 * into a view. The GameSchedule arrives through the arguments that newFragment sets and is read
 * lazily, on the view model's first use. Closing tells the view model and then finishes the
 * hosting activity.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.preshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.v3.presentation.widgets.InventoryItemView
import com.drabenex.preguntados.trivialive.v3.utils.extensions.OnlinePlayersExtensionsKt
import com.drabenex.preguntados.ui.extensions.bind

/**
 * The wait before a live game starts: the seconds left, the players online and the player's right
 * answers; the final countdown animation shows in the last ten seconds.
 */
class PreShowFragment : Fragment() {

    private val closeButton by bind<View>(R.id.close_button)
    private val onlinePlayersTextView by bind<TextView>(R.id.users_count_text)
    private val countDownTextView by bind<TextView>(R.id.countdown_text)
    private val finalCountDownAnimation by bind<LottieAnimationView>(R.id.final_countdown_animation)
    private val rightAnswersView by bind<InventoryItemView>(R.id.right_answers_inventory)

    /**
     * Throws if the arguments or the schedule in them are missing, and only when the view model is
     * first needed.
     */
    private val gameSchedule: GameSchedule by lazy {
        arguments!!.getSerializable(GAME_SCHEDULE) as GameSchedule
    }

    private val viewModel: PreShowViewModel by lazy {
        PreShowViewModelFactory.INSTANCE.create(this, gameSchedule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.trivia_live_v3_fragment_pre_show, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton.setOnClickListener {
            viewModel.onPreShowClose()
            // The view model is told first; activity is null once the fragment is detached, and
            // then nothing is finished.
            activity?.finish()
        }
        // Observers are tied to viewLifecycleOwner, so they stop with the view and do not pile up
        // if the view is recreated.
        viewModel.onlinePlayersLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { onlinePlayersTextView.text = OnlinePlayersExtensionsKt.formatToOnlinePlayers(it) }
        })
        viewModel.countDownLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { countDownTextView.text = it.toString() }
        })
        // Only true acts: false or null leaves the animation as it is, so once shown it stays
        // visible.
        viewModel.finalCountDownAnimationVisible.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                finalCountDownAnimation.visibility = View.VISIBLE
                finalCountDownAnimation.playAnimation()
            }
        })
        viewModel.rightAnswerLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { rightAnswersView.displayText(it.toString()) }
        })
    }

    companion object {
        private const val GAME_SCHEDULE = "GAME_SCHEDULE"

        fun newFragment(schedule: GameSchedule): PreShowFragment {
            return PreShowFragment().apply {
                arguments = Bundle().apply { putSerializable(GAME_SCHEDULE, schedule) }
            }
        }
    }
}
