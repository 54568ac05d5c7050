/*
 * Contract for showing an error described by a ShowErrorRequest.
 */
package com.drabenex.preguntados.error.core.service

import com.drabenex.preguntados.error.infrastructure.service.ShowErrorRequest

interface ErrorService {
    fun showError(request: ShowErrorRequest)
}
