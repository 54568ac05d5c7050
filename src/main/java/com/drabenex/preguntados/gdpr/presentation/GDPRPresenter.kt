package com.drabenex.preguntados.gdpr.presentation

import com.drabenex.preguntados.gdpr.core.action.IsGDPREnabled
import jt.a_2
import jt.b_2
import lt.g_2
import lt.q_2

class GDPRPresenter(private val view: GDPRView, private val isGDPREnabled: IsGDPREnabled) {

    /**
     * test returns its input unchanged, so it accepts true and rejects false.
     */
    object TrueFilter : q_2<Boolean> {
        override fun test(t: Boolean): Boolean = t
    }

    private val subscriptions = a_2()

    /**
     * The callback given to G ignores its Boolean and always calls showGDPRPopup.
     */
    fun subscribeToGdprCheck(): b_2 =
        isGDPREnabled()
            .p(TrueFilter)
            .K(iu.a_2.c())
            .A(gt.b_2.e())
            .G(g_2<Boolean> { view.showGDPRPopup() })

    fun onViewReady() {
        subscriptions.b(subscribeToGdprCheck())
    }

}
