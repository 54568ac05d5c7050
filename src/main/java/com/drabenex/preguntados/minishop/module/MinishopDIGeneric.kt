/*
 * Common face of a mini shop dependency graph, yielding its CreateMiniShopView.
 */
package com.drabenex.preguntados.minishop.module

interface MinishopDIGeneric {
    fun provideCreateMiniShopView(): CreateMiniShopView
}
