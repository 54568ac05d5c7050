/*
 * Shows the daily question welcome screen and hands off to the collect screen. It reads a
 * SessionConfiguration from the launching intent and builds a WelcomeViewModel with it. A loading
 * alert stays up until the view model reports either a summary or an error. A summary fills six
 * reward slots and, when the question is unavailable, disables play and changes the subtitle.
 * Pressing play notifies the view model, opens CollectActivity with the same configuration and
 * closes this screen, while an error shows a toast and closes it.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome

import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v1.core.domain.Reward
import com.drabenex.preguntados.dailyquestion.v1.core.domain.RewardType
import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.dailyquestion.v1.presentation.collect.CollectActivity
import com.drabenex.preguntados.dailyquestion.v1.presentation.views.RewardView
import com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel.WelcomeViewModel
import com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel.WelcomeViewModelFactory
import com.drabenex.preguntados.widgets.Button3D
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class WelcomeActivity : AppCompatActivity() {

    private val closeButton by bind<FrameLayout>(R.id.button_close_container)
    private val playButton by bind<Button3D>(R.id.daily_question_play_button)
    private val subtitleText by bind<TextView>(R.id.daily_question_rules)

    private val firstReward by bind<RewardView>(R.id.first_reward)
    private val secondReward by bind<RewardView>(R.id.second_reward)
    private val thirdReward by bind<RewardView>(R.id.third_reward)
    private val fourthReward by bind<RewardView>(R.id.fourth_reward)
    private val fifthReward by bind<RewardView>(R.id.fifth_reward)
    private val sixthReward by bind<RewardView>(R.id.sixth_reward)

    private val loading by lazy {
        createLoadingAlert(this)
    }

    /**
     * Created on first use in onCreate; ViewModelProviders returns a stored instance when one
     * exists, so the factory only builds a new model when none is kept for this activity.
     */
    private val viewModel by lazy {
        val factory = WelcomeViewModelFactory(this, sessionConfiguration)
        ViewModelProviders.of(this, factory).get(WelcomeViewModel::class.java) }

    /**
     * Re-read from the intent on every access; the non-null assertion throws when the activity was
     * started without extras, so launches should go through newIntent.
     */
    private val sessionConfiguration : SessionConfiguration
        get() = intent.extras!!.getSerializable(SESSION_CONFIGURATION) as SessionConfiguration

    companion object {

        private val SESSION_CONFIGURATION = "session_configuration"

        /**
         * NEW_TASK allows starting from a non-activity context, and CLEAR_TOP closes activities
         * stacked above an existing instance in the task.
         */
        fun newIntent(context: Context, sessionConfiguration: SessionConfiguration): Intent {
            val intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra(SESSION_CONFIGURATION, sessionConfiguration)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_question_v1_welcome)
        closeButton.setOnClickListener {
            finish()
        }
        playButton.setOnClickListener {
            startCollect()
        }
        // Shown before the observers are registered, and each observer path dismisses it, so the
        // alert covers the wait for the first result.
        loading.show()
        viewModel.apply {
            onChange(dailyQuestionError) {
                showUnknownError()
            }
            onChange(summary) {
                showSummary(it)
            }
        }
    }

    private fun showSummary(summary: Summary) {
        loading.dismiss()
        bindRewards(summary)
        // Rewards are still displayed when unavailable; only play is disabled and the rules text
        // replaced.
        if(!summary.isAvailable){
            playButton.disable()
            subtitleText.text = getString(R.string.daily_question_return)
        }
    }

    private fun startCollect() {
        // Stops a second tap from calling onPlay and launching CollectActivity again before finish
        // takes effect.
        playButton.isClickable = false
        viewModel.onPlay()
        startActivity(CollectActivity.newIntent(this, sessionConfiguration))
        finish()
    }

    /**
     * Expects at least six rewards and maps them by index to the slots; a shorter list throws
     * IndexOutOfBoundsException, and entries after the sixth are not shown.
     */
    private fun bindRewards(summary: Summary) {
        bindReward(summary.rewards[0], firstReward)
        bindReward(summary.rewards[1], secondReward)
        bindReward(summary.rewards[2], thirdReward)
        bindReward(summary.rewards[3], fourthReward)
        bindReward(summary.rewards[4], fifthReward)
        bindReward(summary.rewards[5], sixthReward)
    }

    private fun bindReward(reward: Reward, view: RewardView) {
        // Each reward type only picks the icon; the amount is passed to the view as it is.
        when (reward.type) {
            RewardType.RIGHT_ANSWERS -> view.init(R.drawable.ic_right_answer, reward.amount)
            RewardType.COINS -> view.init(R.drawable.ic_coin, reward.amount)
            RewardType.CREDITS -> view.init(R.drawable.ic_credits_rotated, reward.amount)
            RewardType.GEMS -> view.init(R.drawable.ic_gem, reward.amount)
            RewardType.LIVES -> view.init(R.drawable.ic_live, reward.amount)
        }
    }

    private fun showUnknownError() {
        loading.dismiss()
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        finish()
    }
}
