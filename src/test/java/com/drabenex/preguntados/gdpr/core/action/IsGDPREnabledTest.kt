/*
 * Tests IsGDPREnabled through one helper that builds the action with a toggle service returning a
 * given answer, invokes it and blocks for the result. The lookups counter grows each time
 * findToggle is called. This lets the accepted-terms test prove the toggle was never looked up.
 */
package com.drabenex.preguntados.gdpr.core.action

import android.content.DialogInterface
import com.drabenex.gamescommon.gdpr.TermsOfUseService
import com.drabenex.gamescommon.gdpr.TermsOfUseTracker
import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * Whether the login and dashboard show the terms popup: the server's toggle decides until the user
 * accepts the terms; a failed lookup hides it.
 */
@RunWith(RobolectricTestRunner::class)
class IsGDPREnabledTest {

    /**
     * A real TermsOfUseService on the Robolectric application, with a tracker whose callbacks do
     * nothing.
     */
    private val terms = TermsOfUseService(RuntimeEnvironment.getApplication(), object : TermsOfUseTracker {
        override fun trackAcceptTerms() {}
        override fun trackShowPopup() {}
        override fun trackTermsClicked() {}
    })
    private var lookups = 0

    private fun popupEnabledWhenTheServerAnswers(answer: Single<Toggle>): Boolean =
        IsGDPREnabled(terms, object : GDPRToggleService {
            // also counts the call and returns the same Single unchanged, so an error answer still
            // reaches the action.
            override fun findToggle(toggle: String): Single<Toggle> = answer.also { lookups++ }
        })().blockingGet()

    @Test
    fun untilTheTermsAreAcceptedTheServerToggleDecides() {
        assertTrue(popupEnabledWhenTheServerAnswers(Single.just(Toggle(true))))
        assertFalse(popupEnabledWhenTheServerAnswers(Single.just(Toggle(false))))
        // An IOException from the lookup comes out as false, not as an error thrown by
        // blockingGet.
        assertFalse(popupEnabledWhenTheServerAnswers(Single.error(IOException("no answer"))))
    }

    @Test
    fun acceptedTermsHideThePopupWithoutAskingTheServer() {
        // Accepts the terms by calling the service's accept listener directly, with no dialog and
        // the positive button.
        terms.acceptListener.onClick(null, DialogInterface.BUTTON_POSITIVE)

        assertFalse(popupEnabledWhenTheServerAnswers(Single.just(Toggle(true))))
        // Zero lookups shows that the accepted state decides the answer before findToggle would be
        // called.
        assertEquals(0, lookups)
    }
}
