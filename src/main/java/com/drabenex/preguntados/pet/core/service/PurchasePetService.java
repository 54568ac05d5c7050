package com.drabenex.preguntados.pet.core.service;

import com.drabenex.preguntados.pet.core.domain.Status;

import j.a.c0;

/**
 * Buys a pet and emits the resulting Status through c0.
 */
public interface PurchasePetService {
    c0<Status> purchase();
}
