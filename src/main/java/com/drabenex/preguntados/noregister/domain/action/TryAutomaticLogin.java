package com.drabenex.preguntados.noregister.domain.action;

import com.drabenex.preguntados.noregister.domain.repository.NoRegisterRepository;

import k.a.c0;

import m.f0.d.m_2;

/**
 * Attempts to log in through the no-register repository.
 */
public final class TryAutomaticLogin {
    private final NoRegisterRepository noRegisterRepository;

    public TryAutomaticLogin(NoRegisterRepository noRegisterRepository) {
        m_2.c(noRegisterRepository, "noRegisterRepository");
        this.noRegisterRepository = noRegisterRepository;
    }

    public final c0<Boolean> invoke() {
        // Each value in the chain is inverted by BooleanNegator, so true becomes false and false
        // becomes true.
        c0<Boolean> result = this.noRegisterRepository.login().w().C(value -> (Boolean) BooleanNegator.INSTANCE.invoke(value)).J(Boolean.FALSE);
        m_2.b(result, "noRegisterRepository.log….onErrorReturnItem(false)");
        return result;
    }
}
