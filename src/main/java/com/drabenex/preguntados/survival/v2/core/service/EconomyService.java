/*
 * Economy contract that credits a Reward, deducts one right answer and reports the right-answer
 * amount as an Observable of Long.
 */
package com.drabenex.preguntados.survival.v2.core.service;

import com.drabenex.preguntados.survival.v2.core.domain.Reward;

import f.b.r;

public interface EconomyService {
    void accredit(Reward reward);

    void discountOneRightAnswer();

    Observable<Long> rightAnswersAmount();
}
