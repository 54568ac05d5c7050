package com.drabenex.piggybank.v1.core.service;

import f.b.a0;

public interface ExpirationService {

    /**
     * This interface does not fix the unit or origin of the returned Long.
     */
    a0<Long> getHideExpiration();

}
