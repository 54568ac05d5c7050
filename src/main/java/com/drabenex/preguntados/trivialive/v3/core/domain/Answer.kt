/*
 * Holds a serializable answer option; construction fails if its text is blank.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain

import java.io.Serializable

data class Answer(val id: Int, val text: String) : Serializable {

    init {
        require(!text.isBlank()) { "An answer cannot be blank" }
    }
}
