package com.drabenex.preguntados.minishop.v7.core.service

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import ht.b_2

interface AccountService {

    /**
     * Credits every item in the list in a single call.
     */
    fun creditItems(items: List<Item>): b_2

}
