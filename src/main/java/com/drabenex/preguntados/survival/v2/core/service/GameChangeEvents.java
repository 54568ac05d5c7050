/*
 * Event contract in which notify publishes a GameChangeEvent and observe obtains the events for
 * listeners.
 */
package com.drabenex.preguntados.survival.v2.core.service;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;

import f.b.r;

public interface GameChangeEvents {
    void notify(GameChangeEvent gameChangeEvent);

    r<GameChangeEvent> observe();
}
