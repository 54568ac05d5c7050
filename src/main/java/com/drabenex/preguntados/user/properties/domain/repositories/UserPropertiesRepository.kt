/*
 * Declares the storage contract for user properties: saving one with an optional value, deleting
 * one tied to a context, and reading every context as a list.
 */
package com.drabenex.preguntados.user.properties.domain.repositories

import com.drabenex.preguntados.user.properties.domain.model.Context
import com.drabenex.preguntados.user.properties.domain.model.UserProperty
import com.drabenex.preguntados.user.properties.domain.model.UserPropertyWithContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface UserPropertiesRepository {

    /**
     * The value defaults to null, so a property can be saved without one.
     */
    fun save(property: UserProperty, value: String? = null): Completable

    fun delete(property: UserPropertyWithContext): Completable

    fun get(): Single<List<Context>>
}
