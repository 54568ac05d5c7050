/*
 * Describes a question's media by base URL, format and available resolutions.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class Media(val available_resolutions: List<String>,
                 val base_url: String,
                 val format: String) : Serializable
