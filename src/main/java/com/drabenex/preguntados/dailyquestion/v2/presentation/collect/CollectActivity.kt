/*
 * Shows six face-down reward cards and lets the player scratch exactly one. A click disables every
 * card, shakes the chosen one and asks the view model to select a reward. When the view model's
 * collectResult arrives, the chosen card shows its reward and plays a scratch animation. After
 * that animation ends, the other cards reveal the remaining rewards in shuffled positions and the
 * collect button bounces. Collecting or an error closes the screen, the back button does nothing,
 * and onDestroy stops the animations and frees the sound.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.collect

import android.animation.Animator
import androidx.lifecycle.ViewModelProviders
import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward
import com.drabenex.preguntados.dailyquestion.v2.core.domain.RewardType
import com.drabenex.preguntados.dailyquestion.v2.presentation.sessionConfiguration
import com.drabenex.preguntados.dailyquestion.v2.presentation.MediaPlayerExtensionsKt
import com.drabenex.preguntados.dailyquestion.v1.presentation.animations.AnimationFactory
import com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel.CollectViewModel
import com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel.CollectViewModelFactory
import com.drabenex.preguntados.dailyquestion.v2.presentation.views.RewardView

class CollectActivity : AppCompatActivity() {

    /**
     * Order matters: the position in this list is the index saved in onSaveInstanceState and
     * restored in onCreate.
     */
    private val rewardsView: List<RewardView> by bind(R.id.first_reward, R.id.second_reward, R.id.third_reward,
            R.id.fourth_reward, R.id.fifth_reward, R.id.sixth_reward)
    private val collectButton: View by bind(R.id.daily_question_collect_button)
    /**
     * Created on first access, which is either the first click or onDestroy.
     */
    private val scratchSound: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.scratch_trivia_sfx)
    }
    /**
     * Built lazily on first access in onCreate and keyed to this activity, so the view model comes
     * from ViewModelProviders with the session configuration from the intent.
     */
    private val viewModel: CollectViewModel by lazy {
        ViewModelProviders.of(this, CollectViewModelFactory(this, sessionConfiguration())).get(CollectViewModel::class.java)
    }
    /**
     * Null until a card is picked; onCollectResult and its animation listener dereference it with
     * !!, so a result must only arrive after a pick.
     */
    private var selectedRewardView: RewardView? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_daily_question_v2_collect)

        // The listener receives the clicked View, which is cast back to RewardView.
        rewardsView.forEach { it.setOnClickListener { onRewardClick(it as RewardView) } }
        collectButton.setOnClickListener { onCollect() }
        // A missing bundle or a saved -1 (nothing picked) falls outside indices, so the cards stay
        // clickable.
        val selectedIndex = bundle?.getInt("selected_reward_index", -1) ?: -1
        if (selectedIndex in rewardsView.indices) {
            selectedRewardView = rewardsView[selectedIndex]
            rewardsView.forEach { it.isClickable = false }
        }

        onChange(viewModel.collectResult) { onCollectResult(it) }
        onChange(viewModel.dailyQuestionError) { showError() }
    }

    /**
     * Disabling all cards before calling the view model stops a second pick while the first is in
     * flight.
     */
    private fun onRewardClick(view: RewardView) {
        selectedRewardView = view
        rewardsView.forEach { it.isClickable = false }
        scratchSound.start()
        view.startAnimation(AnimationFactory.INSTANCE.createShakeAnimation())
        viewModel.selectReward()
    }

    private fun onCollectResult(result: CollectRewardResult) {
        showReward(result.collectedReward, selectedRewardView!!)
        // Stops the shake started in onRewardClick before the scratch animation begins.
        selectedRewardView!!.clearAnimation()
        // The remaining rewards are revealed and the button bounces only after this scratch
        // finishes.
        selectedRewardView!!.startScratchAnimation(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                showRemainingRewards(result.remainingRewards)
                animateCollectButton()
                selectedRewardView!!.startAnimation(AnimationFactory.INSTANCE.createPulsateAnimation())
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}

        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // indexOf returns -1 when selectedRewardView is null, which onCreate reads as "nothing
        // selected".
        outState.putInt("selected_reward_index", rewardsView.indexOf(selectedRewardView))
    }

    override fun onBackPressed() {
        // Do not allow to go back
    }

    /**
     * The view model is told before finish() closes the screen.
     */
    internal fun onCollect() {
        viewModel.onCollect()
        finish()
    }

    private fun showRemainingRewards(remainingRewards: List<Reward>) {
        // With six cards this leaves five views, so remainingRewards needs at least five entries
        // or indexing throws; any extra entries are ignored. Shuffling puts the rewards in random
        // positions each time.
        val remainingRewardsViews = rewardsView.filterNot { it == selectedRewardView }.shuffled()
        remainingRewardsViews.forEachIndexed { index, view ->
            showReward(remainingRewards[index], view)
            view.startScratchAnimation()
        }
    }

    /**
     * Maps each RewardType to its icon, and the card shows that icon next to reward.amount.
     */
    private fun showReward(reward: Reward, view: RewardView) {
        when (reward.type) {
            RewardType.RIGHT_ANSWERS -> view.init(R.drawable.ic_right_answer, reward.amount)
            RewardType.COINS -> view.init(R.drawable.ic_coin, reward.amount)
            RewardType.GEMS -> view.init(R.drawable.ic_gem, reward.amount)
            RewardType.CREDITS -> view.init(R.drawable.ic_credits_rotated, reward.amount)
            RewardType.LIVES -> view.init(R.drawable.ic_live, reward.amount)
        }
    }

    private fun animateCollectButton() {
        collectButton.startAnimation(AnimationFactory.INSTANCE.createBounceAnimation())
    }

    /**
     * Any daily-question error shows a long toast and closes the screen.
     */
    internal fun showError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardsView.forEach { it.clearAnimation() }
        // Releasing here pairs with the lazy creation; scratchSound must not be used after
        // onDestroy.
        MediaPlayerExtensionsKt.stopAndRelease(scratchSound)
    }
}
