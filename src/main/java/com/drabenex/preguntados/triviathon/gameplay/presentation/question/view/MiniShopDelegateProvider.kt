/*
 * A no-argument function used as a lazy initializer: each call fetches the mini shop delegate from
 * TriviathonModule.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view

import com.drabenex.preguntados.triviathon.TriviathonModule
import com.drabenex.preguntados.triviathon.shop.MiniShopDelegate

internal object MiniShopDelegateProvider : () -> MiniShopDelegate {
    override fun invoke(): MiniShopDelegate = TriviathonModule.provideMiniShopDelegate()
}
