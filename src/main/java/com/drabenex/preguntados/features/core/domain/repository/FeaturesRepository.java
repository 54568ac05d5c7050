/*
 * Domain port that asynchronously yields the full list of features as one RxJava Single.
 */
package com.drabenex.preguntados.features.core.domain.repository;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.List;

import io.reactivex.Single;

public interface FeaturesRepository {

    Single<List<Feature>> findAll();
}
