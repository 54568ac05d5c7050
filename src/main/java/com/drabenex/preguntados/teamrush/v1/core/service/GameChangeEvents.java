/*
 * Event channel for GameChangeEvent: producers call notify, and consumers subscribe to the RxJava
 * Observable returned by observe.
 */
package com.drabenex.preguntados.teamrush.v1.core.service;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;

import io.reactivex.Observable;

public interface GameChangeEvents {

    void notify(GameChangeEvent event);

    Observable<GameChangeEvent> observe();

}
