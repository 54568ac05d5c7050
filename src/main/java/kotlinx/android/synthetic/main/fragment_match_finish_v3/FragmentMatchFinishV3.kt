// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/fragment_match_finish_v3.xml: each finds its view by id, in the receiver's view hierarchy.
@file:JvmName("FragmentMatchFinishV3")

package kotlinx.android.synthetic.main.fragment_match_finish_v3

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.widget.MatchFinishScoreboard
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardBoardView
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardRaysView
import com.drabenex.preguntados.widgets.design.aqua.AquaButton

/**
 * The root layout is found by id inside the fragment's own view; requireView throws
 * IllegalStateException when that view is absent.
 */
val Fragment.matchFinishRoot: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.matchFinishRoot)
/**
 * Each read repeats the search; the view returned stays the same object until the fragment's view
 * is recreated, when a new one is found.
 */
val Fragment.matchFinishCollect: AquaButton get() = requireView().requireViewById<AquaButton>(R.id.matchFinishCollect)
val Fragment.matchFinishScoreboard: MatchFinishScoreboard get() = requireView().requireViewById<MatchFinishScoreboard>(R.id.matchFinishScoreboard)
val Fragment.matchFinishResultTitle: TextView get() = requireView().requireViewById<TextView>(R.id.matchFinishResultTitle)
/**
 * Internal, like the rays below, so only this module reaches the reward views; a missing id throws
 * IllegalArgumentException.
 */
internal val Fragment.matchFinishRewardBoard: RewardBoardView get() = requireView().requireViewById<RewardBoardView>(R.id.matchFinishRewardBoard)
internal val Fragment.matchFinishRewardRays: RewardRaysView get() = requireView().requireViewById<RewardRaysView>(R.id.matchFinishRewardRays)
