/*
 * Shows six hidden rewards, lets the player pick one, asks the view model to select a free or
 * premium reward and then reveals the result. The premium flag read from the launching intent
 * picks the layout, which view model calls run, whether sounds play on the tap and whether shines
 * animate. A tap stores the chosen view and disables every reward; the view model's collect result
 * then drives the win animation on that view. After it ends, the other views are scratched open
 * and the collect button appears; pressing it collects, finishes and opens the welcome screen,
 * while an error shows a toast and closes.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward
import com.drabenex.preguntados.dailyquestion.v4.core.domain.RewardType
import com.drabenex.preguntados.dailyquestion.v4.presentation.DailyQuestionModule
import com.drabenex.preguntados.dailyquestion.v4.presentation.Navigation
import com.drabenex.preguntados.dailyquestion.v4.presentation.animations.AnimationFactory
import com.drabenex.preguntados.dailyquestion.v4.presentation.animations.ShinesAnimation
import com.drabenex.preguntados.dailyquestion.v4.presentation.collect.viewmodel.CollectViewModel
import com.drabenex.preguntados.dailyquestion.v4.presentation.collect.viewmodel.CollectViewModelFactory
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.RewardAnimationListener
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.RewardView
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.widgets.design.aqua.AquaButton

class CollectActivity : AppCompatActivity() {

    companion object {
        /**
         * Milliseconds between the shake sound and the scratch sound in playRewardSounds, passed
         * to Handler.postDelayed.
         */
        private const val REWARD_DELAY_SOUND = 300.toLong()
        const val IS_PREMIUM_EXTRA = "IS_PREMIUM"

        /**
         * Builds the launch intent; onCreate reads this extra back, falling back to false when it
         * is missing.
         */
        fun intent(context: Context, isPremium: Boolean): Intent {
            val intent = Intent(context, CollectActivity::class.java)
            return intent.putExtra(IS_PREMIUM_EXTRA, isPremium)
        }
    }

    /**
     * The order matters: animateRemainingRewards hands out remaining rewards by position among the
     * views that were not picked.
     */
    private val rewardsView: List<RewardView> by bind(
        R.id.first_reward,
        R.id.second_reward,
        R.id.third_reward,
        R.id.fourth_reward,
        R.id.fifth_reward,
        R.id.sixth_reward
    )

    private val collectButton: AquaButton by bind(R.id.daily_question_collect_button)
    private val subtitle: TextView by bind(R.id.daily_question_rules)
    /**
     * Both sounds are lazy, so they are created on first play or, if never played, in onDestroy
     * when they are released.
     */
    private val shakeSound by lazy { SoundsModule.createSound(applicationContext, R.raw.scratch_trivia_sfx) }
    private val scratchSound by lazy { SoundsModule.createSound(applicationContext, R.raw.sfx_gatcha_reward2) }
    private val bannerShines: List<ImageView> by bind(
        R.id.shine_top_right_animation,
        R.id.shine_bottom_left_animation
    )
    private val shines: List<ImageView> by bind(
        R.id.shine_bottom_right_animation,
        R.id.shine_middle_left_animation,
        R.id.shine_middle_right_animation,
        R.id.shine_top_left_animation,
        R.id.shine_top_center_animation
    )


    private var isPremium: Boolean = false
    /**
     * Set by onRewardSelected before the view model is asked to select; showCollectResult
     * dereferences it with !!, so a result must only arrive after a tap.
     */
    private var selectedRewardView: RewardView? = null

    /**
     * Obtained through ViewModelProviders, so the same view model is returned for this activity
     * across configuration changes; first touched in onCreate.
     */
    private val viewModel: CollectViewModel by lazy {
        ViewModelProviders.of(
            this,
            CollectViewModelFactory(this, with(DailyQuestionModule) { sessionConfiguration() })
        )
            .get(CollectViewModel::class.java)
    }

    private fun startShinesAnimation() {
        if (isPremium) ShinesAnimation.startAnimationForShines(shines + bannerShines)
    }

    private fun initRewardView(reward: Reward, view: RewardView) {
        when (reward.type) {
            RewardType.RIGHT_ANSWERS -> view.init(R.drawable.ic_right_answer, reward.amount)
            RewardType.COINS -> view.init(R.drawable.ic_coin, reward.amount)
            RewardType.GEMS -> view.init(R.drawable.ic_gem, reward.amount)
            RewardType.CREDITS -> view.init(R.drawable.ic_credits_rotated, reward.amount)
            RewardType.LIVES -> view.init(R.drawable.ic_live, reward.amount)
        }
    }

    /**
     * Premium and free rewards go through separate view model calls, chosen by the intent flag.
     */
    private fun collectReward() = if (isPremium) viewModel.onCollectPremiumReward()
    else viewModel.onCollectFreeReward()

    private fun selectReward() = if (isPremium) viewModel.selectPremiumReward()
    else viewModel.selectFreeReward()

    private fun collectAndGoToWelcome() {
        // The reward is collected before the activity finishes and navigates away.
        collectReward()
        finish()
        Navigation.goToWelcomeFrom(this)
    }

    private fun showCollectResult(collectRewardResult: CollectRewardResult) {
        val collectedReward = collectRewardResult.collectedReward
        // The picked view is first filled with the won reward's icon and amount, and any running
        // animation is cleared before the win animation starts.
        initRewardView(collectedReward, selectedRewardView!!)
        selectedRewardView!!.clearAnimation()
        selectedRewardView!!.startWinAnimation(object : RewardAnimationListener {
            override fun playShakeSound() {
                shakeSound.play()
            }

            override fun playScratchSound() {
                scratchSound.play()
            }

            // Only once the win animation ends are the other rewards revealed, the button shown,
            // the subtitle swapped and the picked view set pulsing.
            override fun onAnimationEnd() {
                animateRemainingRewards(collectRewardResult.remainingRewards)
                showCollectButton()
                subtitle.text =
                    getString(if (isPremium) R.string.congratulations else R.string.daily_question_return)
                selectedRewardView!!.startAnimation(AnimationFactory.INSTANCE.createPulsateAnimation())
            }
        })
    }

    private fun showUnknownError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        finish()
    }

    private fun onRewardSelected(selectedRewardView: RewardView) {
        this.selectedRewardView = selectedRewardView
        // Disabling every reward stops a second tap from replacing selectedRewardView while the
        // selection is pending.
        rewardsView.forEach { it.isClickable = false }
        // Free mode plays the shake sound now and the scratch sound 300 ms later; premium mode
        // plays neither here.
        if (!isPremium) playRewardSounds()
        selectReward()
    }

    private fun playRewardSounds() {
        shakeSound.play()
        Handler().postDelayed({
            scratchSound.play()
        }, REWARD_DELAY_SOUND)
    }

    private fun showCollectButton() {
        // The bounce animation starts on the button before it is made visible.
        collectButton.startAnimation(AnimationFactory.INSTANCE.createBounceAnimation())
        collectButton.visibility = View.VISIBLE
    }

    private fun animateRemainingRewards(remainingRewards: List<Reward>) {
        // Example: if the third view was picked, views one, two, four, five and six get
        // remainingRewards[0] to [4], so the list needs an entry for each unpicked view.
        rewardsView.filter { it != selectedRewardView }
            .forEachIndexed { index, rewardView ->
                initRewardView(remainingRewards[index], rewardView)
                rewardView.startScratchAnimation()
            }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A missing intent or extra means a free reward.
        isPremium = intent?.getBooleanExtra(IS_PREMIUM_EXTRA, false) ?: false
        // The layout must be set before the bound views are touched in the lines below.
        setContentView(
            if (isPremium) R.layout.activity_daily_question_v4_collect_premium
            else R.layout.activity_daily_question_v4_collect_free
        )
        rewardsView.forEach { reward -> reward.setOnClickListener { onRewardSelected(it as RewardView) } }
        collectButton.setOnClickListener { collectAndGoToWelcome() }
        // Collect results go to showCollectResult; any daily question error shows the error toast
        // and finishes.
        onChange(viewModel.getCollectResult(), ::showCollectResult)
        onChange(viewModel.getDailyQuestionError()) { showUnknownError() }
        startShinesAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reward animations and releases both sounds when the activity is destroyed.
        rewardsView.forEach { it.clearAnimation() }
        shakeSound.stopAndReleaseAsync()
        scratchSound.stopAndReleaseAsync()
    }
}
