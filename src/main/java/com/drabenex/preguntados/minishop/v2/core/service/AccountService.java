package com.drabenex.preguntados.minishop.v2.core.service;

import com.drabenex.preguntados.minishop.v2.core.domain.Item;

import e.b.b_2;

import java.util.List;

public interface AccountService {
    /**
     * Credits the given items. Purchase calls this only after the shop purchase.
     */
    b_2 creditItems(List<Item> items);
}
