/*
 * Checks the Navigation helpers that open daily question screens. Each test starts a minimal host
 * activity from a given intent, calls Navigation, and reads the intent Robolectric recorded as the
 * next started activity. From that intent it checks the target class, the extras and flags copied
 * from the host, and the serialized question.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v4.presentation.collect.CollectActivity
import com.drabenex.preguntados.dailyquestion.v4.presentation.question.QuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /**
     * A bare AppCompatActivity to navigate from. The AppCompat theme is set before super.onCreate
     * because AppCompatActivity needs an AppCompat theme when it is created.
     */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * setup() takes the activity through create, start and resume. The given intent becomes the
     * host's own intent, which the collect navigation reads extras and flags from.
     */
    private fun host(intent: Intent): HostActivity =
        Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()

    @Test
    fun collectScreenGetsTheSessionExtrasAndFlagsAndItsOwnPremiumFlagWins() {
        val activity = host(
            Intent()
                .putExtra("session_configuration", "session-7")
                .putExtra("IS_PREMIUM", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )

        // The host intent says premium is true, but the helper is called with false.
        Navigation.goToCollectFrom(activity, isPremium = false)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CollectActivity::class.java.name, next.component!!.className)
        assertEquals("session-7", next.getStringExtra("session_configuration"))
        // Defaulting to true means reading false proves the extra was explicitly written as false,
        // so the helper's argument beat the host's extra.
        assertFalse(next.getBooleanExtra("IS_PREMIUM", true))
        // The CLEAR_TOP flag set on the host intent is carried onto the new intent.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun questionTravelsToTheQuestionScreenWithItsAnswers() {
        val activity = host(Intent())
        val question = Question(
            42L, "Capital of Peru?", Question.Category.GEOGRAPHY,
            listOf(
                Question.Answer(1L, "Lima"), Question.Answer(2L, "Cusco"),
                Question.Answer(3L, "Arequipa"), Question.Answer(4L, "Trujillo")
            ), 20
        )

        Navigation.goToQuestionFrom(activity, question)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, next.component!!.className)
        // The question arrives wrapped in a SerializedQuestion under this key, and question()
        // unwraps it.
        val received = (next.getSerializableExtra("question_extra_tag") as SerializedQuestion).question()
        assertEquals(42L, received.id)
        assertEquals(Question.Category.GEOGRAPHY, received.category)
        // The ids, texts and order of all four answers survive the round trip.
        assertEquals(
            listOf(1L to "Lima", 2L to "Cusco", 3L to "Arequipa", 4L to "Trujillo"),
            received.answers.map { it.id to it.text }
        )
        assertEquals(20, received.secondsToAnswer)
    }
}
