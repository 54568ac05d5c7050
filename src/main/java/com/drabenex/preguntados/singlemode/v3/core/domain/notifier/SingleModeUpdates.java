/*
 * Event channel in which notify publishes a SingleModeEvent and observe streams them.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.notifier;

import io.reactivex.Observable;

public interface SingleModeUpdates {
    Observable<SingleModeEvent> observe();

    void notify(SingleModeEvent event);
}
