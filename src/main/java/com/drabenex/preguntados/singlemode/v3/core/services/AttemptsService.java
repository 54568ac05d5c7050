package com.drabenex.preguntados.singlemode.v3.core.services;

import com.drabenex.preguntados.attempts.core.domain.RenewalType;

import j.a.b;

public interface AttemptsService {

    b renewAttempts(RenewalType renewalType);

}
