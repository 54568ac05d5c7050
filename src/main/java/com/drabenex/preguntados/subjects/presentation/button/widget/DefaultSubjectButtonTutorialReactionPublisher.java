/*
 * Process-wide singleton that relays tutorial reaction signals. publish emits TRUE into one static
 * PublishSubject, and observe hands back that same subject. Every current subscriber receives each
 * later publish. A PublishSubject does not replay earlier emissions, so a late subscriber misses
 * them.
 */
package com.drabenex.preguntados.subjects.presentation.button.widget;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSubjectButtonTutorialReactionPublisher implements SubjectButtonTutorialReactionPublisher {
    private static final PublishSubject<Boolean> publisher;
    public static final DefaultSubjectButtonTutorialReactionPublisher INSTANCE;

    private  DefaultSubjectButtonTutorialReactionPublisher() {
    }

    static {
        DefaultSubjectButtonTutorialReactionPublisher defaultSubjectButtonTutorialReactionPublisher;
        INSTANCE = defaultSubjectButtonTutorialReactionPublisher = new DefaultSubjectButtonTutorialReactionPublisher();
        // Created in the static initializer, so one subject exists for the whole class loader and
        // every caller shares it.
        publisher = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(publisher, "PublishSubject.create<Boolean>()");
    }

    @Override
    public PublishSubject<Boolean> observe() {
        return publisher;
    }

    @Override
    public void publish() {
        publisher.onNext(Boolean.TRUE);
    }
}
