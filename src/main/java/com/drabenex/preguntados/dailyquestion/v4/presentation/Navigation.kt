/*
 * Moves between the daily question screens and carries the current screen's extras and flags
 * forward, so values such as the session configuration and the mini shop reach each later
 * activity. Each goTo builds the intent through createIntent, adds its own extra and starts the
 * activity. The extension functions read those extras back on the receiving side.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v4.presentation.collect.CollectActivity
import com.drabenex.preguntados.dailyquestion.v4.presentation.question.QuestionActivity
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.DailyQuestionMainActivity

object Navigation {

    fun goToWelcomeFrom(activity: AppCompatActivity, showPremiumFirst: Boolean = false) {
        val intent = createIntent(activity, DailyQuestionMainActivity::class.java).apply {
            // This is put after the copy, so it overrides any value copied under the same key.
            putExtra("daily_question_show_premium_tab_tag", showPremiumFirst)
        }
        activity.startActivity(intent)
    }

    fun goToCollectFrom(activity: AppCompatActivity, isPremium: Boolean = false) {
        val intent = createIntent(activity, CollectActivity::class.java)
        intent.putExtra("IS_PREMIUM", isPremium)
        activity.startActivity(intent)
    }

    fun goToQuestionFrom(activity: AppCompatActivity, question: Question) {
        val intent = createIntent(activity, QuestionActivity::class.java)
        // The Question is wrapped in SerializedQuestion so it can travel as a Serializable extra,
        // and question() unwraps it on the receiver.
        intent.putExtra("question_extra_tag", SerializedQuestion(question))
        activity.startActivity(intent)
    }

    fun DailyQuestionMainActivity.deepLinkMustShowPremiumFirst(): Boolean {
        return intent.getBooleanExtra("daily_question_show_premium_tab_tag", false)
    }

    fun QuestionActivity.question(): Question {
        return (intent.getSerializableExtra("question_extra_tag") as SerializedQuestion).question()
    }

    private fun <T : AppCompatActivity> createIntent(activity: AppCompatActivity, nextActivityClass: Class<T> ): Intent {
        return Intent(activity, nextActivityClass).also { copyExtrasAndFlags(it, activity) }
    }

    private fun copyExtrasAndFlags(to: Intent, from: AppCompatActivity) {
        // Flags such as NEW_TASK and CLEAR_TOP from DailyQuestionModule.getIntent also carry on to
        // each next screen.
        to.putExtras(from.intent)
        to.addFlags(from.intent.flags)
    }
}
