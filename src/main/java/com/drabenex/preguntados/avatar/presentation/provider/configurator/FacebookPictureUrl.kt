/*
 * Pairs a picture endpoint URL with the token it needs.
 */
package com.drabenex.preguntados.avatar.presentation.provider.configurator

data class FacebookPictureUrl(val url: String, val token: String)
