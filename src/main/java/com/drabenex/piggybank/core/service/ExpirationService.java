package com.drabenex.piggybank.core.service;

import k.a.c0;

public interface ExpirationService {
    /**
     * Expiration used for hiding the piggy bank, returned as a long.
     */
    c0<Long> getHideExpiration();
}
