/*
 * Error used to fail a social link; its message defaults to an empty string.
 */
package com.drabenex.preguntados.facebooklink.v1.infrastructure

class FacebookLinkException(message: String = "") : Exception(message)
