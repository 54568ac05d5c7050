/*
 * Emits the whole list of piggy bank products once, asynchronously.
 */
package com.drabenex.piggybank.core.service;

import com.drabenex.piggybank.core.domain.PiggyBankProduct;

import java.util.List;

import io.reactivex.Single;

public interface ProductService {

    Single<List<PiggyBankProduct>> getAll();
}
