/*
 * Declares a store for dynamic links whose only read returns the last saved link, with every
 * operation exposed as a Completable or Maybe.
 */
package com.drabenex.preguntados.dynamiclinks.domain.repository

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface DynamicLinksRepository {
    fun clear(): Completable

    fun findLast(): Maybe<DynamicLink>

    fun save(dynamicLink: DynamicLink): Completable
}
