/*
 * Declares the factory contract the v7 minishop screens use to get their presentation objects. It
 * extends the generic minishop DI and adds builders for the double-product and multi-product view
 * models and the single-product presenter, each taking the data or view it is bound to.
 */
package com.drabenex.preguntados.minishop.v7.di

import com.drabenex.preguntados.minishop.module.CreateMiniShopView
import com.drabenex.preguntados.minishop.module.MinishopDIGeneric
import com.drabenex.preguntados.minishop.v7.presentation.doubleproduct.DoubleProductViewModel
import com.drabenex.preguntados.minishop.v7.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.MultiProductViewModel
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.DynamicProductPresenter
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.MiniShopView

interface MinishopDI : MinishopDIGeneric {
    override fun provideCreateMiniShopView(): CreateMiniShopView

    /**
     * Takes the view data, so each returned view model is bound to one minishop.
     */
    fun provideDoubleProductViewModel(minishop: DoubleProductMinishopViewData): DoubleProductViewModel

    fun provideMultiProductViewModel(minishop: MultiProductMinishopViewData): MultiProductViewModel

    fun provideSingleProductPresenter(view: MiniShopView): DynamicProductPresenter
}
