/*
 * Fetches all PiggyBankProduct entries as one list, emitted once by a Single.
 */
package com.drabenex.piggybank.v1.core.service;

import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct;

import io.reactivex.Single;

import java.util.List;

public interface ProductService {

    Single<List<PiggyBankProduct>> getAll();

}
