/*
 * Fetches the list of contexts, each grouping its properties, by delegating straight to the
 * repository's get call.
 */
package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.model.Context
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository
import io.reactivex.rxjava3.core.Single

class GetUserProperties(private val userPropertiesRepository: UserPropertiesRepository) {

    operator fun invoke(): Single<List<Context>> =
        userPropertiesRepository.get()

}
