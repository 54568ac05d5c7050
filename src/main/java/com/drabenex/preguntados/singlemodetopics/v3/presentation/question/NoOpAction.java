/*
 * A shared RxJava Action whose run does nothing, for subscriptions whose completion needs no work.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {

    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {

    }

    @Override
    public void run() {

    }
}
