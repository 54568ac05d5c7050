/*
 * Declares crediting a list of product items, returning a Completable that signals when the work
 * finishes or fails.
 */
package com.drabenex.preguntados.minishop.v1.core.service;

import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;

import io.reactivex.Completable;

import java.util.List;

public interface AccountService {

    Completable creditItems(List<ProductItem> list);
}
