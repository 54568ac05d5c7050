/*
 * Builds card description presenters that all share one process-wide GachaEvent subject.
 */
package com.drabenex.preguntados.gacha.card

import ju.Subject

object GachaPresentationFactory {

    val gachaEventSubject: Subject<GachaEvent> = Subject.create()

    @JvmStatic
    fun createDescriptionDialogPresenter(view: CardDescriptionView): GachaCardDescriptionPresenter =
            GachaCardDescriptionPresenter(view, gachaEventSubject)

}
