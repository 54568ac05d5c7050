/*
 * Looks up a text by id and shows it through the presenter, falling back to the injected default
 * when nothing is stored or the stored text is blank.
 */
package com.drabenex.preguntados.dynamicassets.core.actions

import com.drabenex.preguntados.dynamicassets.core.infrastructure.TextRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.dynamicassets.presenter.TextPresenter

class ShowText(
    private val textRepository: TextRepository,
    private val textPresenter: TextPresenter,
    private val defaultText: Text
) {

    operator fun invoke(id: String) {
        val texts = textRepository.get(id)
        if (texts != null) {
            // Whitespace-only text such as "  " is blank, so it also gets the default.
            if (texts.text.isBlank()) {
                textPresenter.showText(defaultText)
            } else {
                textPresenter.showText(texts)
            }
        } else {
            textPresenter.showText(defaultText)
        }
    }
}
