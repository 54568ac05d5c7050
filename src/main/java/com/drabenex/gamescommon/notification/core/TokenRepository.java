/*
 * Contract for one stored notification token: read it as an Optional, test for absence, write it,
 * delete it.
 */
package com.drabenex.gamescommon.notification.core;

import com.annimon.stream.Optional;

public interface TokenRepository {

    Optional<String> getToken();

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    boolean isEmpty();

    void put(String token);

    void removeToken();

}
