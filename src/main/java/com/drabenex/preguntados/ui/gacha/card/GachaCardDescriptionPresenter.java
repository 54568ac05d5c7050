/*
 * Handles the close action for the card description. It publishes a close-description event on the
 * shared gacha event subject and then asks the view to close.
 */
package com.drabenex.preguntados.ui.gacha.card;

import io.reactivex.subjects.Subject;

public final class GachaCardDescriptionPresenter {

    /**
     * Holds only the narrow view interface, with no Android view type.
     */
    private final CardDescriptionView view;
    private final Subject<GachaEvent> gachaEvents;

    public GachaCardDescriptionPresenter(CardDescriptionView view,
                                         Subject<GachaEvent> gachaEventSubject) {
        this.view = view;
        gachaEvents = gachaEventSubject;
    }

    public final void onCloseDialog() {
        gachaEvents.onNext(GachaEvent.Companion.forCloseDescriptionDialog());
        view.closeDialog();
    }


}
