package com.drabenex.piggybank.core.service;

import com.drabenex.piggybank.core.domain.Reward;

import java.util.List;

import k.a.b;

public interface AccountService {

    /**
     * Credits a whole list of rewards in a single call.
     */
    b creditReward(List<Reward> rewards);

}
