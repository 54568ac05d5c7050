/*
 * Declares a toggle-service error type that carries no message or cause.
 */
package com.drabenex.preguntados.gdpr.core.exception

class ToggleServiceException : Throwable()
