/*
 * Credits a list of items, reporting completion or failure through a Completable.
 */
package com.drabenex.preguntados.minishop.v6.core.service;

import com.drabenex.preguntados.minishop.v6.core.domain.Item;

import java.util.List;

import io.reactivex.Completable;

public interface AccountService {

    Completable creditItems(final List<Item> items);

}
