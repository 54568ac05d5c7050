/*
 * Publish/subscribe channel for game change events: notify pushes them and observe streams them.
 */
package com.drabenex.preguntados.survival.v1.core.service;

import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;

import io.reactivex.Observable;

public interface GameChangeEvents {
    void notify(GameChangeEvent gameChangeEvent);

    Observable<GameChangeEvent> observe();
}
