/*
 * Builds a SingleProductPresenter for a MiniShopView. Each call delegates to the dependency
 * container, and nothing is cached here.
 */
package com.drabenex.preguntados.minishop.v8.presentation

import com.drabenex.preguntados.minishop.v8.di.ManualMinishopDIV8Dynamic
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.MiniShopView
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.SingleProductPresenter

object PresentationFactory {

    fun createPresenter(view: MiniShopView): SingleProductPresenter {
        return ManualMinishopDIV8Dynamic
            .dependenciesV8Dynamic
            .provideSingleProductPresenter(view)
    }
}
