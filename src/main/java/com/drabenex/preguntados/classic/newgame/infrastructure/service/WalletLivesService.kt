/*
 * Reports lives as the amount of the wallet currency whose type is "lives".
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.service

import com.drabenex.preguntados.classic.newgame.core.service.LivesService
import com.drabenex.preguntados.wallet.Wallet

class WalletLivesService : LivesService {

    override fun findLives(): Long {
        return Wallet.findCurrency(Wallet.TypeData("lives")).amount
    }
}
