/*
 * Tests IsGDPREnabled, which decides its answer from TermsOfUseService's accepted state and a
 * GDPRToggleService lookup. The fake toggle service returns a fixed Single and records each toggle
 * name it is asked for in the shared asked list. This lets the tests check whether the lookup
 * happened at all, as well as the answer.
 */
package com.drabenex.preguntados.gdpr

import android.content.Context
import com.drabenex.gamescommon.gdpr.TermsOfUseService
import com.drabenex.gamescommon.gdpr.TermsOfUseTracker
import com.drabenex.preguntados.gdpr.core.action.IsGDPREnabled
import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IsGDPREnabledTest {

    private val asked = mutableListOf<String>()

    /**
     * Each call builds a new service around the given result, but all of them append to the same
     * asked list.
     */
    private fun toggles(result: Single<Toggle>) = object : GDPRToggleService {
        override fun findToggle(toggle: String): Single<Toggle> {
            asked.add(toggle)
            return result
        }
    }

    /**
     * Builds a real TermsOfUseService on the Robolectric application, with a tracker whose
     * callbacks do nothing.
     */
    private fun terms(): TermsOfUseService {
        val context: Context = RuntimeEnvironment.getApplication()
        return TermsOfUseService(context, object : TermsOfUseTracker {
            override fun trackAcceptTerms() {}
            override fun trackShowPopup() {}
            override fun trackTermsClicked() {}
        })
    }

    @Test
    fun beforeTheTermsAreAcceptedThePopupToggleDecidesAndAFailedLookupReadsAsOff() {
        val terms = terms()
        assertEquals(true, IsGDPREnabled(terms, toggles(Single.just(Toggle(true))))().blockingGet())
        // Checked after the first call only, so it shows one lookup, of the is_gdpr_popup_enabled
        // toggle, for that invocation.
        assertEquals(listOf("is_gdpr_popup_enabled"), asked)
        assertEquals(false, IsGDPREnabled(terms, toggles(Single.just(Toggle(false))))().blockingGet())
        // A lookup that errors becomes false instead of passing the error on to blockingGet.
        assertEquals(false, IsGDPREnabled(terms, toggles(Single.error(IllegalStateException())))().blockingGet())
    }

    @Test
    fun onceTheTermsAreAcceptedThePopupIsOffWithoutReadingTheToggle() {
        val terms = terms()
        // Accepts the terms through the service's own click handler, with a null dialog and button
        // 0.
        terms.onAcceptClicked(null, 0)
        assertEquals(false, IsGDPREnabled(terms, toggles(Single.just(Toggle(true))))().blockingGet())
        // No toggle name was recorded, so once the terms are accepted the action answers false
        // without calling findToggle.
        assertEquals(emptyList<String>(), asked)
    }
}
