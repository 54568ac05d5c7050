package com.drabenex.preguntados.pet.core.service;

import com.drabenex.preguntados.pet.core.domain.Status;

import io.reactivex.Single;

/**
 * Buys a pet and emits the resulting Status through a Single.
 */
public interface PurchasePetService {
    Single<Status> purchase();
}
