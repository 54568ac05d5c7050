package com.drabenex.preguntados.userproperties.domain.repositories

import com.drabenex.preguntados.userproperties.domain.model.Context
import com.drabenex.preguntados.userproperties.domain.model.UserProperty
import com.drabenex.preguntados.userproperties.domain.model.UserPropertyWithContext

import k.a.b
import k.a.c0

interface UserPropertiesRepository {

    fun get(): c0<List<Context>>

    /**
     * The context defaults to null, so callers may leave it out; delete always takes one.
     */
    fun save(property: UserProperty, context: String? = null): b

    fun delete(property: UserPropertyWithContext): b
}
