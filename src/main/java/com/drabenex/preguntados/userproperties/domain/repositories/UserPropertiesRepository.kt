/*
 * Storage contract for user properties: get returns every context with its properties, save writes
 * one property under an optional context, and delete removes one named property from a context.
 */
package com.drabenex.preguntados.userproperties.domain.repositories

import com.drabenex.preguntados.userproperties.domain.model.Context
import com.drabenex.preguntados.userproperties.domain.model.UserProperty
import com.drabenex.preguntados.userproperties.domain.model.UserPropertyWithContext

import io.reactivex.Completable
import io.reactivex.Single

interface UserPropertiesRepository {

    fun get(): Single<List<Context>>

    /**
     * Context defaults to null, matching the module's add.
     */
    fun save(property: UserProperty, context: String? = null): Completable

    fun delete(property: UserPropertyWithContext): Completable
}
