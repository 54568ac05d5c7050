/*
 * Finds at most one DynamicLink for data of type T, as a Maybe.
 */
package com.drabenex.preguntados.dynamiclinks.domain.service;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

import io.reactivex.Maybe;

public interface DynamicLinksService<T> {

    Maybe<DynamicLink> find(T data);

}
