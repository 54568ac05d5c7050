/*
 * Runs the reward collection screen. The player taps one of six reward views, the view model
 * chooses the reward, and the result is shown with a scratch animation before the remaining
 * rewards appear on the other views. The steps depend on order: onRewardClick must store the
 * tapped view before a collect result arrives. The collect button reports to the view model and
 * then returns to the welcome screen, while a view model error shows a toast and closes the
 * screen.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.collect

import android.animation.Animator
import androidx.lifecycle.ViewModelProviders
import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward
import com.drabenex.preguntados.dailyquestion.v3.core.domain.RewardType
import com.drabenex.preguntados.dailyquestion.v3.presentation.Navigation
import com.drabenex.preguntados.dailyquestion.v3.presentation.sessionConfiguration
import com.drabenex.preguntados.dailyquestion.v3.presentation.MediaPlayerExtensionsKt
import com.drabenex.preguntados.dailyquestion.v1.presentation.animations.AnimationFactory
import com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel.CollectViewModel
import com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel.CollectViewModelFactory
import com.drabenex.preguntados.dailyquestion.v3.presentation.views.RewardView

class CollectActivity : AppCompatActivity() {

    private val rewardsView: List<RewardView> by bind(
        R.id.first_reward, R.id.second_reward, R.id.third_reward, R.id.fourth_reward, R.id.fifth_reward, R.id.sixth_reward
    )
    private val collectButton: View by bind(R.id.daily_question_collect_button)
    private val subtitle: TextView by bind(R.id.daily_question_rules)
    /**
     * Nullable because MediaPlayer.create returns null when the player cannot be created; every
     * use goes through a safe call.
     */
    private val scratchSound: MediaPlayer? by lazy { MediaPlayer.create(this, R.raw.scratch_trivia_sfx) }
    /**
     * Lazy, so sessionConfiguration() reads the intent only once the activity exists; the factory
     * receives that configuration.
     */
    private val viewModel: CollectViewModel by lazy {
        val viewModelProvider = ViewModelProviders.of(this,
            CollectViewModelFactory(this, sessionConfiguration())
        )
        return@lazy viewModelProvider.get(CollectViewModel::class.java)
    }
    /**
     * Set on the first tap and read with !! when the result arrives, so a result that comes before
     * any tap would throw.
     */
    private var selectedRewardView: RewardView? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_daily_question_v3_collect)

        rewardsView.forEach { it.setOnClickListener { view -> onRewardClick(view as RewardView) } }
        collectButton.setOnClickListener { onCollectDone() }

        onChange(viewModel.collectResult) { onCollectResult(it) }
        onChange(viewModel.dailyQuestionError) { showUnknownError() }
    }

    private fun onRewardClick(view: RewardView) {
        this.selectedRewardView = view
        // Making every reward view unclickable stops a second pick while the view model is still
        // choosing.
        rewardsView.forEach { it.isClickable = false }
        scratchSound?.start()
        view.startAnimation(AnimationFactory.INSTANCE.createShakeAnimation())
        viewModel.selectReward()
    }

    private fun onCollectResult(result: CollectRewardResult) {
        val collectedReward = result.collectedReward
        val view = selectedRewardView!!
        initRewardView(collectedReward, view)
        view.clearAnimation()
        view.startScratchAnimation(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The remaining rewards are revealed only after the chosen one finishes
                // scratching, and then the collect button bounces.
                showRemainingRewards(result.remainingRewards)
                animateCollectButton()

                subtitle.text = (getString(R.string.daily_question_return))
                selectedRewardView!!.startAnimation(AnimationFactory.INSTANCE.createPulsateAnimation())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    private fun onCollectDone() {
        // The view model is told first; then this screen closes and the welcome screen starts with
        // this screen's extras copied over.
        viewModel.onCollect()
        finish()
        Navigation.goToWelcomeFrom(this)
    }

    private fun showRemainingRewards(list: List<Reward>) {
        // The other views are shuffled, so the remaining rewards land in random positions. The
        // list must hold at least one reward per other view (five, since six are bound), or
        // indexing throws.
        val others = rewardsView.filter { it != selectedRewardView }.shuffled()
        others.forEachIndexed { i, view ->
            initRewardView(list[i], view)
            view.startScratchAnimation()
        }
    }

    private fun initRewardView(reward: Reward, view: RewardView) {
        // Reward types with no matching icon leave the view as it is.
        when (reward.type) {
            RewardType.RIGHT_ANSWERS -> view.init(R.drawable.ic_right_answer, reward.amount)
            RewardType.COINS -> view.init(R.drawable.ic_coin, reward.amount)
            RewardType.GEMS -> view.init(R.drawable.ic_gem, reward.amount)
            RewardType.CREDITS -> view.init(R.drawable.ic_credits_rotated, reward.amount)
            RewardType.LIVES -> view.init(R.drawable.ic_live, reward.amount)
            else -> Unit
        }
    }

    private fun animateCollectButton() {
        collectButton.startAnimation(AnimationFactory.INSTANCE.createBounceAnimation())
    }

    private fun showUnknownError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardsView.forEach { it.clearAnimation() }
        // The scratch player is released through the shared stopAndRelease extension.
        scratchSound?.let { MediaPlayerExtensionsKt.stopAndRelease(it) }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
