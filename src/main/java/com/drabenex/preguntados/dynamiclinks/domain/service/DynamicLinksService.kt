/*
 * Declares a lookup of dynamic links by a key of type T, plus a default save that chains storing
 * and tracking.
 */
package com.drabenex.preguntados.dynamiclinks.domain.service

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface DynamicLinksService<in T> {

    fun find(key: T): Maybe<DynamicLink>

    /**
     * trackSave is called when save is built, but its Completable is subscribed only after
     * saveOnRepo completes, so a storing error skips tracking.
     */
    fun save(dynamicLink: DynamicLink, from: String): Completable = saveOnRepo(dynamicLink)
        .andThen(trackSave(dynamicLink, from))

    fun saveOnRepo(dynamicLink: DynamicLink): Completable

    fun trackSave(dynamicLink: DynamicLink, from: String): Completable
}
