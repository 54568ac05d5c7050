/*
 * Declares the contract for asynchronously obtaining a cache lifetime in seconds.
 */
package com.drabenex.preguntados.analytics.core.domain.services

import io.reactivex.rxjava3.core.Single

interface CacheDurationService {

    fun getSeconds(): Single<Int>
}
