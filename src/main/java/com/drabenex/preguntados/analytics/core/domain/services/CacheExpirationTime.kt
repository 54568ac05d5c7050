/*
 * Contract for reading, clearing and replacing a stored cache expiration time.
 */
package com.drabenex.preguntados.analytics.core.domain.services

import com.drabenex.preguntados.time.Time

interface CacheExpirationTime {

    fun getDateTime(): Time?

    fun clear()

    fun replaceExpirationTime(expirationTime: Time)
}
