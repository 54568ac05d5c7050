package com.drabenex.preguntados.elrerio.lobby.core.domain;

import f.b.b_2;

public interface RenewAttemptsService {
    /**
     * userId is the numeric player id that RenewAttempts parses from the session.
     */
    b_2 renew(long userId);
}
