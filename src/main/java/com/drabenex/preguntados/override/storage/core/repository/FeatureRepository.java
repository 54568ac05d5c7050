/*
 * Source of features: a Maybe emitting one list, completing empty, or failing.
 */
package com.drabenex.preguntados.override.storage.core.repository;

import com.drabenex.preguntados.override.storage.core.domain.Feature;

import io.reactivex.Maybe;

import java.util.List;

public interface FeatureRepository {

   Maybe<List<Feature>> get();
}
