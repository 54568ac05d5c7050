package com.drabenex.gamescommon.notification.core;

import c1.e_2;

public interface TokenRepository {

    e_2<String> getToken();

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    boolean isEmpty();

    /**
     * Shown implementations ignore an empty token and throw on a null one.
     */
    void put(String token);

    void removeToken();

}
