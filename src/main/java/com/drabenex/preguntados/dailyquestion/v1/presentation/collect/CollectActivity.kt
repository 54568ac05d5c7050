/*
 * Shows six reward cards; the player picks one, the view model is told of the pick, and when the
 * collect result arrives the chosen card is revealed with a scratch animation, then the other
 * cards are filled with the remaining rewards. The pick is kept in selectedRewardView and saved as
 * an index, so a recreated screen keeps the cards locked. Tapping collect notifies the view model
 * and closes the screen. An error shows a toast and also closes it.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.collect

import android.animation.Animator
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult
import com.drabenex.preguntados.dailyquestion.v1.core.domain.Reward
import com.drabenex.preguntados.dailyquestion.v1.core.domain.RewardType
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.dailyquestion.v1.presentation.animations.AnimationFactory
import com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel.CollectViewModel
import com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel.CollectViewModelFactory
import com.drabenex.preguntados.dailyquestion.v1.presentation.views.RewardView

class CollectActivity : AppCompatActivity() {

    companion object {

        /**
         * The extra key must match the one getSessionConfiguration reads. FLAG_ACTIVITY_NEW_TASK
         * lets a non-activity context start this screen, and CLEAR_TOP removes activities above an
         * existing instance.
         */
        fun newIntent(context: Context, sessionConfiguration: SessionConfiguration): Intent {
            val intent = Intent(context, CollectActivity::class.java)
            intent.putExtra("session_configuration", sessionConfiguration)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    /**
     * The order of these ids fixes the indexes saved in onSaveInstanceState, so reordering them
     * changes which card is restored.
     */
    private val rewardViews: List<RewardView> by bind(R.id.first_reward,
            R.id.second_reward,
            R.id.third_reward,
            R.id.fourth_reward,
            R.id.fifth_reward,
            R.id.sixth_reward)
    private val collectButton: View by bind(R.id.daily_question_collect_button)
    /**
     * Built lazily, so the factory reads the intent only after the activity exists;
     * ViewModelProviders returns the same view model after a configuration change.
     */
    private val viewModel: CollectViewModel by lazy {
        val factory = CollectViewModelFactory(this, getSessionConfiguration())
        ViewModelProviders.of(this, factory).get(CollectViewModel::class.java)
    }
    private var selectedRewardView: RewardView? = null

    internal fun getSessionConfiguration(): SessionConfiguration {
        // Throws if the extras are missing or the value is not a SessionConfiguration.
        return intent.extras!!.getSerializable("session_configuration") as SessionConfiguration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_question_v1_collect)
        rewardViews.forEach { it.setOnClickListener { view -> selectRewardView(view as RewardView) } }
        collectButton.setOnClickListener { collectReward() }
        // Yields -1 when there is no saved state or no card was picked, since indexOf of a null
        // selection is -1.
        val selectedIndex = savedInstanceState?.getInt("selected_reward_index", -1) ?: -1
        // A restored pick only relocks the cards; selectReward is not called again.
        if (selectedIndex in rewardViews.indices) {
            selectedRewardView = rewardViews[selectedIndex]
            rewardViews.forEach { it.isClickable = false }
        }
        // Assumes collectResult never emits null and arrives only after a card is selected,
        // because showCollectResult dereferences selectedRewardView.
        onChange(viewModel.collectResult) { showCollectResult(it!!) }
        onChange(viewModel.dailyQuestionError) { showUnknownError() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_reward_index", rewardViews.indexOf(selectedRewardView))
    }

    private fun selectRewardView(view: RewardView) {
        selectedRewardView = view
        // Locking every card stops a second tap from changing the pick or calling selectReward
        // twice.
        rewardViews.forEach { it.isClickable = false }
        view.startAnimation(AnimationFactory.INSTANCE.createShakeAnimation())
        viewModel.selectReward()
    }

    private fun showCollectResult(result: CollectRewardResult) {
        val collectedReward = result.collectedReward
        selectedRewardView!!.run {
            initRewardView(collectedReward, this)
            clearAnimation()
            startScratchAnimation(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The other cards are revealed only after the chosen card's scratch animation
                    // ends.
                    showRemainingRewards(result.remainingRewards)
                    animateCollectButton()
                    selectedRewardView!!.startAnimation(AnimationFactory.INSTANCE.createPulsateAnimation())
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })
        }
    }

    internal fun collectReward() {
        viewModel.onCollect()
        // Closes at once without waiting for any outcome of onCollect.
        finish()
    }

    private fun showRemainingRewards(remainingRewards: List<Reward>) {
        // The five unpicked cards are shuffled and matched to remainingRewards by position, so the
        // list needs at least five items; for example, if the third card was picked, a random one
        // of the other five gets remainingRewards[0].
        rewardViews.filter { it != selectedRewardView }.shuffled().forEachIndexed { index, view ->
            initRewardView(remainingRewards[index], view)
            view.startScratchAnimation()
        }
    }

    private fun initRewardView(reward: Reward, rewardView: RewardView) {
        reward.run {
            // Each reward type maps to its own icon, shown with the reward's amount.
            when (type) {
                RewardType.RIGHT_ANSWERS -> rewardView.init(R.drawable.ic_right_answer, reward.amount)
                RewardType.COINS -> rewardView.init(R.drawable.ic_coin, reward.amount)
                RewardType.GEMS -> rewardView.init(R.drawable.ic_gem, reward.amount)
                RewardType.CREDITS -> rewardView.init(R.drawable.ic_credits_rotated, reward.amount)
                RewardType.LIVES -> rewardView.init(R.drawable.ic_live, reward.amount)
            }
        }
    }

    internal fun animateCollectButton() {
        collectButton.startAnimation(AnimationFactory.INSTANCE.createBounceAnimation())
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }

    internal fun showUnknownError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops shake or pulsate animations still running on the cards.
        rewardViews.forEach { it.clearAnimation() }
    }
}
