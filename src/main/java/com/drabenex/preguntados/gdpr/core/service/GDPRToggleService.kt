package com.drabenex.preguntados.gdpr.core.service

import com.drabenex.preguntados.gdpr.core.model.Toggle
import io.reactivex.rxjava3.core.Single

interface GDPRToggleService {

    /**
     * Both implementations build the result by passing the lookup block to Single.v.
     */
    fun findToggle(toggle: String): Single<Toggle>
}
