/*
 * Holds one event subject, created when the class loads, that is shared by every description
 * presenter made here and by any caller of getGachaEventSubject. As a PublishSubject, it delivers
 * events only to subscribers present when each event is emitted.
 */
package com.drabenex.preguntados.gacha.card;

import io.reactivex.subjects.PublishSubject;

public final class GachaPresentationFactory {

    public static final GachaPresentationFactory INSTANCE = new GachaPresentationFactory();
    private static final PublishSubject<GachaEvent> gachaEventSubject;

    private GachaPresentationFactory() {
    }

    static {
        gachaEventSubject = PublishSubject.create();
    }

    public static final GachaCardDescriptionPresenter createDescriptionDialogPresenter(final CardDescriptionView view) {
        return new GachaCardDescriptionPresenter(view, gachaEventSubject);
    }

    public final PublishSubject<GachaEvent> getGachaEventSubject() {
        return gachaEventSubject;
    }
}
