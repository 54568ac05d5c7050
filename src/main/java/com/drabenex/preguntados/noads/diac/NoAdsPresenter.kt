package com.drabenex.preguntados.noads.diac

/**
 * A no-ads offer that can be shown: isReady tells whether it may be presented now, present shows it.
 */
interface NoAdsPresenter {

    fun isReady(): Boolean

    fun present()
}
