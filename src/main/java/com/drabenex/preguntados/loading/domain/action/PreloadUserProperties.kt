/*
 * Wraps the user properties preload as a Completable action invoked like a function.
 */
package com.drabenex.preguntados.loading.domain.action

import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI
import io.reactivex.rxjava3.core.Completable

class PreloadUserProperties {
    operator fun invoke(): Completable = UserPropertiesDI.preload()
}
