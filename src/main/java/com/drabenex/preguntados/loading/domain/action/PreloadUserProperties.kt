package com.drabenex.preguntados.loading.domain.action

import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI
import ht.b_2

class PreloadUserProperties {
    /**
     * Delegates entirely to UserPropertiesDI; this class adds no behaviour of its own.
     */
    operator fun invoke(): b_2 = UserPropertiesDI.preload()
}
