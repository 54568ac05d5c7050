/*
 * Declares what a v8 minishop wiring object must supply on top of the generic minishop DI
 * interface. It covers the minishop view creator, a DTO read for a trigger and the double-product,
 * multi-product and single-product presentation classes.
 */
package com.drabenex.preguntados.minishop.v8.di

import com.drabenex.preguntados.minishop.module.CreateMiniShopView
import com.drabenex.preguntados.minishop.module.MinishopDIGeneric
import com.drabenex.preguntados.minishop.module.dto.MinishopDTO
import com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.DoubleProductViewModel
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.multiproduct.MultiProductViewModel
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.MiniShopView
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.SingleProductPresenter
import io.reactivex.rxjava3.core.Maybe

internal interface MinishopDI:
    MinishopDIGeneric {
    override fun provideCreateMiniShopView(): CreateMiniShopView
    /**
     * Returns a Maybe, so a trigger with no minishop can complete without emitting a DTO.
     */
    fun provideMinishop(trigger: String): Maybe<MinishopDTO>
    fun provideDoubleProductViewModel(minishop: DoubleProductMinishopViewData): DoubleProductViewModel
    fun provideMultiProductViewModel(minishop: MultiProductMinishopViewData): MultiProductViewModel
    fun provideSingleProductPresenter(view: MiniShopView): SingleProductPresenter
}
