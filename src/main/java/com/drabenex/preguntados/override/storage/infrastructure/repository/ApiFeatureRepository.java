/*
 * Implements FeatureRepository over the Retrofit client. Each name string returned by the API is
 * turned into a Feature by FeatureNameMapper.
 */
package com.drabenex.preguntados.override.storage.infrastructure.repository;

import com.drabenex.preguntados.override.storage.core.domain.Feature;
import com.drabenex.preguntados.override.storage.core.repository.FeatureRepository;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ApiFeatureRepository implements FeatureRepository {

   private final FeatureRepositoryClient featureRepositoryClient;

   @Override
   public Maybe<List<Feature>> get() {
      // map runs only on a successful emission. An empty completion or an error passes through
      // untouched, and OverrideUserStorage.invoke handles it by logging and completing.
      Maybe features = featureRepositoryClient.get().map(FeatureNameMapper.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(features, "featureRepositoryClient.…ame -> Feature(name) }  }");
      return features;
   }

   public ApiFeatureRepository(FeatureRepositoryClient featureRepositoryClient) {
      Intrinsics.checkParameterIsNotNull(featureRepositoryClient, "featureRepositoryClient");
      this.featureRepositoryClient = featureRepositoryClient;
   }
}
