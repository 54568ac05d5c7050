/*
 * Storage for dynamic links: findLast yields at most one link as a Maybe, and save completes once
 * a link is stored.
 */
package com.drabenex.preguntados.dynamiclinks.domain.repository;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface DynamicLinksRespository {

    Maybe<DynamicLink> findLast();

    Completable save(DynamicLink dynamicLink);

}
