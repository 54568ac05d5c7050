package com.drabenex.preguntados.override.storage.core.repository;

import com.drabenex.preguntados.override.storage.core.domain.Feature;

import f.b.k;

import java.util.List;

/**
 * Source of override features. Callers receive them as one list per request.
 */
public interface FeatureRepository {

   k<List<Feature>> get();
}
