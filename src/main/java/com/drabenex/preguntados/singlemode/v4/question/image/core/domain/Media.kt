/*
 * Serializable value holding a media base URL, format and resolution names.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class Media(val available_resolutions: List<String>, val base_url: String, val format: String) : Serializable
