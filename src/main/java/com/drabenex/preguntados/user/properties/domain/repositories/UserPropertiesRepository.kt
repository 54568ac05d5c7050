package com.drabenex.preguntados.user.properties.domain.repositories

import com.drabenex.preguntados.user.properties.domain.model.Context
import com.drabenex.preguntados.user.properties.domain.model.UserProperty
import com.drabenex.preguntados.user.properties.domain.model.UserPropertyWithContext
import ht.b_2
import ht.d0_2

interface UserPropertiesRepository {

    /**
     * The value is optional and defaults to null.
     */
    fun save(property: UserProperty, value: String? = null): b_2

    fun delete(property: UserPropertyWithContext): b_2

    /**
     * The user services look up contexts and properties in this list by name.
     */
    fun get(): d0_2<List<Context>>
}
