/*
 * Builds a mini shop dialog for the given product strings; the Maybe can complete without emitting
 * one.
 */
package com.drabenex.preguntados.minishop.core.service

import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.core.Maybe

interface CreateMiniShopService {

    fun createMiniShopFor(priceProduct: String, initialProduct: String, rewardedProgress: String): Maybe<DialogFragment>

}
