/*
 * Converts an Appboy event into the app's NewsUpdatedEvent by copying a single value from it.
 * BrazeNewsService uses it for every event it is given.
 */
package com.drabenex.preguntados.braze.infrastructure;

import com.appboy.o.b_2;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

public final class BrazeNewsServiceKt {
    static final NewsUpdatedEvent toNewsUpdatedEvent(b_2 brazeEvent) {
        return new NewsUpdatedEvent(brazeEvent.a());
    }
}
