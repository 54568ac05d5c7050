package com.drabenex.preguntados.minishop.v1.core.service;

import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;

import e.b.b_2;

import java.util.List;

public interface AccountService {

    /**
     * Credits every listed item to the account of the player.
     */
    b_2 creditItems(List<ProductItem> list);
}
