/*
 * Returns the stored text for an id, falling back to the default Text when the entry is missing or
 * its text is blank.
 */
package com.drabenex.preguntados.dynamicassets.core.actions

import com.drabenex.preguntados.dynamicassets.core.infrastructure.TextRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text

class GetText(
    private val textRepository: TextRepository,
    private val defaultText: Text
) {

    operator fun invoke(id: String): String {
        return (textRepository[id]
            ?.takeIf { it.text.isNotBlank() }
            ?: defaultText).text
    }
}
