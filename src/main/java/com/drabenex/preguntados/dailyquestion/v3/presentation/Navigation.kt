/*
 * Starts the welcome, question and collect screens, each through createIntent, so every new screen
 * gets the current intent's extras and flags. That copying is how extras such as the session
 * configuration keep reaching later screens. The question screen also receives its Question
 * wrapped in SerializedQuestion, which question() unwraps on the receiving side.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v3.presentation.collect.CollectActivity
import com.drabenex.preguntados.dailyquestion.v3.presentation.question.QuestionActivity
import com.drabenex.preguntados.dailyquestion.v3.presentation.welcome.WelcomeActivity

object Navigation {

    fun goToWelcomeFrom(activity: AppCompatActivity) {
        activity.startActivity(createIntent(activity, WelcomeActivity::class.java))
    }

    fun goToQuestionFrom(activity: AppCompatActivity, question: Question) {
        val intent = createIntent(activity, QuestionActivity::class.java)
        intent.putExtra("question_extra_tag", SerializedQuestion(question))
        activity.startActivity(intent)
    }

    /**
     * This is a member extension, so it can only be called where Navigation is in scope as a
     * receiver. It throws if the extra is absent.
     */
    fun QuestionActivity.question(): Question {
        val serializedQuestion = intent.getSerializableExtra("question_extra_tag") as SerializedQuestion
        return serializedQuestion.question
    }

    fun goToCollectFrom(activity: AppCompatActivity) {
        activity.startActivity(createIntent(activity, CollectActivity::class.java))
    }

    private fun <T : AppCompatActivity> createIntent(activity: AppCompatActivity, c: Class<T>): Intent {
        val intent = Intent(activity, c)
        intent.putExtras(activity.intent)
        // The launching intent's flags are copied as well, so a flag set on the first screen's
        // intent carries over to every screen that follows.
        intent.addFlags(activity.intent.getFlags())
        return intent
    }
}
