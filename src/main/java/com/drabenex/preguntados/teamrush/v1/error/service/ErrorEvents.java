/*
 * Error channel: NewError publishes through notify, and ObserveError hands out the Observable
 * returned by observe.
 */
package com.drabenex.preguntados.teamrush.v1.error.service;

import com.drabenex.preguntados.teamrush.v1.error.domain.Error;

import io.reactivex.Observable;

public interface ErrorEvents {

    void notify(Error error);

    Observable<Error> observe();

}
