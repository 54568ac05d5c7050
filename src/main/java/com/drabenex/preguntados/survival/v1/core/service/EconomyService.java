/*
 * Credits rewards, streams the right-answer count and decrements it by one.
 */
package com.drabenex.preguntados.survival.v1.core.service;

import com.drabenex.preguntados.survival.v1.core.domain.Reward;

import io.reactivex.Observable;

public interface EconomyService {
    void accredit(Reward reward);

    Observable<Long> rightAnswersAmount();
    void discountOneRightAnswer();
}
