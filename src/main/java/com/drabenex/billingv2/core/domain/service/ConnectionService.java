/*
 * Contract to initialize and connect a billing connection, each step as a Completable.
 */
package com.drabenex.billingv2.core.domain.service;

import io.reactivex.Completable;

public interface ConnectionService {
    Completable connect();

    Completable initialize();
}
