package com.drabenex.piggybank.v1.core.service;

import com.drabenex.piggybank.v1.core.domain.Reward;

import f.b.b_2;

import java.util.List;

public interface AccountService {

    /**
     * Credits the whole list in one call. Purchase passes the product's rewards.
     */
    b_2 creditReward(List<Reward> rewards);

}
