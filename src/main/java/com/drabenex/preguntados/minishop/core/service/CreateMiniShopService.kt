package com.drabenex.preguntados.minishop.core.service

import androidx.fragment.app.DialogFragment
import ht.l_2

interface CreateMiniShopService {

    /**
     * The two products and rewardedProgress are all passed as strings.
     */
    fun createMiniShopFor(priceProduct: String, initialProduct: String, rewardedProgress: String): l_2<DialogFragment>

}
