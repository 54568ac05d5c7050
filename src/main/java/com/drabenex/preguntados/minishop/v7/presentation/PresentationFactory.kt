/*
 * Builds presenters for the minishop screens: the countdown presenter is wired here by hand from a
 * new Countdown over a new GetInterval, while the single-product presenter is obtained from the
 * ManualMinishopDIV7Dynamic dependency holder.
 */
package com.drabenex.preguntados.minishop.v7.presentation

import com.drabenex.preguntados.minishop.v7.di.ManualMinishopDIV7Dynamic
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.DynamicProductPresenter
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.MiniShopView
import com.drabenex.preguntados.minishop.v7.presentation.widget.countdown.Countdown
import com.drabenex.preguntados.minishop.v7.presentation.widget.countdown.CountdownPresenter
import com.drabenex.preguntados.minishop.v7.presentation.widget.countdown.CountdownView
import com.drabenex.preguntados.minishop.v7.presentation.widget.countdown.GetInterval

object PresentationFactory {

    /**
     * Each call creates its own Countdown and GetInterval, so two countdown views never share a
     * timer.
     */
    internal fun createCountdownPresenter(view: CountdownView): CountdownPresenter {
        return CountdownPresenter(view, Countdown(GetInterval()))
    }

    fun createPresenter(view: MiniShopView): DynamicProductPresenter {
        return ManualMinishopDIV7Dynamic.getDependenciesV7Dynamic()
            .provideSingleProductPresenter(view)
    }
}
