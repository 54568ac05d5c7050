package com.drabenex.preguntados.features.core.domain.repository;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.List;

import k.a.c0;

public interface FeaturesRepository {

    /**
     * Returns every feature, with no filter or paging in the contract.
     */
    c0<List<Feature>> findAll();
}
