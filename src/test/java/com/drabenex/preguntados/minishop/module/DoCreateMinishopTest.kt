/*
 * Feeds doCreateMinishop a recording view that returns a preset Maybe and logs each argument
 * triple, then checks the resulting stream. The view's dialog passes through, with the arguments
 * forwarded in their order. An error or an empty answer from the view ends as an empty completion.
 */
package com.drabenex.preguntados.minishop.module

import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.core.Maybe
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * doCreateMinishop is what every minishop entry point (createMinishop and its Fragment/Activity
 * extensions) runs: it asks the chosen CreateMiniShopView for the dialog and turns any failure
 * into "no dialog".
 */
class DoCreateMinishopTest {

    private class RecordingView(private val result: Maybe<DialogFragment>) : CreateMiniShopView {
        val calls = mutableListOf<List<String>>()
        override fun invoke(trigger: String, referral: String, type: String): Maybe<DialogFragment> {
            // One entry is recorded per call, so the equality check also proves the view was asked
            // exactly once.
            calls.add(listOf(trigger, referral, type))
            return result
        }
    }

    @Test
    fun theDialogOfTheViewIsDeliveredForTheGivenTriggerReferralAndType() {
        val dialog = DialogFragment()
        val view = RecordingView(Maybe.just(dialog))

        val observer = doCreateMinishop("CREDITS", "extra_chance_classic", "minishop", view).test()

        observer.assertValue(dialog).assertComplete()
        assertEquals(listOf(listOf("CREDITS", "extra_chance_classic", "minishop")), view.calls)
    }

    @Test
    fun aFailureOrNoMinishopEndsEmptyWithoutError() {
        // The view's error must not reach the observer. assertNoErrors together with
        // assertComplete shows it became a plain completion.
        doCreateMinishop("COINS", "shop", "minishop", RecordingView(Maybe.error(IllegalStateException("no minishop"))))
            .test()
            .assertNoValues()
            .assertNoErrors()
            .assertComplete()

        doCreateMinishop("COINS", "shop", "minishop", RecordingView(Maybe.empty()))
            .test()
            .assertNoValues()
            .assertComplete()
    }
}
