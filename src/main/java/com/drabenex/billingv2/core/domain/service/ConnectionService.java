package com.drabenex.billingv2.core.domain.service;

import k.a.b;

public interface ConnectionService {
    /**
     * ReconnectOnClientDisconnection calls this after every Disconnected event.
     */
    b connect();

    b initialize();
}
