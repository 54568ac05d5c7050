package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.rightanswer.core.RightAnswerEconomyService;

import k.a.c0;

import m.f0.d.m_2;

/**
 * Use case to get a user's right answers balance
 */
public class GetRightAnswerBalance {

    private final RightAnswerEconomyService service;

    public GetRightAnswerBalance(RightAnswerEconomyService service) {
        m_2.c(service, "service");

        this.service = service;
    }

    /**
     * Emits only the quantity of the RightAnswer, boxed as Long.
     */
    public c0<Long> execute() {
        return service
                .get()
                .C(RightAnswerQuantityMapper.INSTANCE);
    }
}
