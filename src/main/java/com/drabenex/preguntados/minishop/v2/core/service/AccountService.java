/*
 * Credits a list of items, reporting completion or failure through a Completable.
 */
package com.drabenex.preguntados.minishop.v2.core.service;

import com.drabenex.preguntados.minishop.v2.core.domain.Item;

import io.reactivex.Completable;

import java.util.List;

public interface AccountService {
    Completable creditItems(List<Item> items);
}
