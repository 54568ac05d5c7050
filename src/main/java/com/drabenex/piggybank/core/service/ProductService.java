package com.drabenex.piggybank.core.service;

import com.drabenex.piggybank.core.domain.PiggyBankProduct;

import java.util.List;

import k.a.c0;

public interface ProductService {

    /**
     * Returns every product in one list; nothing here filters by id.
     */
    c0<List<PiggyBankProduct>> getAll();
}
