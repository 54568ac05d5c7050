/*
 * Keeps one PublishSubject of GachaEvent for the whole process, created in the static initializer,
 * and gives that same subject to each description presenter it builds and to getGachaEventSubject
 * callers. A PublishSubject only delivers events emitted after a subscriber joins.
 */
package com.drabenex.preguntados.ui.gacha.card;

import io.reactivex.subjects.PublishSubject;

public final class GachaPresentationFactory {

    public static final GachaPresentationFactory INSTANCE = new GachaPresentationFactory();

    private static final PublishSubject<GachaEvent> eventSubject;

    static {
        PublishSubject<GachaEvent> create = PublishSubject.create();
        eventSubject = create;
    }

    private GachaPresentationFactory() {
    }

    public static final GachaCardDescriptionPresenter createDescriptionDialogPresenter(CardDescriptionView view) {
        return new GachaCardDescriptionPresenter(view, eventSubject);
    }

    public final PublishSubject<GachaEvent> getGachaEventSubject() {
        return eventSubject;
    }
}
