package com.drabenex.preguntados.minishop.v6.core.service;

import com.drabenex.preguntados.minishop.v6.core.domain.Item;

import java.util.List;

import k.a.b;

public interface AccountService {

    /**
     * Credits all the given items to the account in a single call.
     */
    b creditItems(final List<Item> items);

}
