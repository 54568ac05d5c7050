/*
 * Serves minishop contents from a fixed map keyed by trigger, exposed as a Maybe.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.repository;

import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.v2.core.repository.MiniShopRepository;

import io.reactivex.Maybe;

import java.util.Map;
import java.util.concurrent.Callable;

public final class StaticMiniShopRepository implements MiniShopRepository {

   private final Map<String, MinishopInfo> minishopInfo;

   public StaticMiniShopRepository(Map<String, MinishopInfo> minishopInfo) {
      this.minishopInfo = minishopInfo;
   }

   @Override
   public Maybe<MinishopInfo> get(final String trigger) {
      // The map lookup is deferred until subscription. For a trigger with no entry the callable
      // returns null, which Maybe.fromCallable turns into an empty completion rather than an
      // error.
      Maybe<MinishopInfo> result = Maybe.fromCallable(new Callable<MinishopInfo>() {
         @Override
         public final MinishopInfo call() {
            return StaticMiniShopRepository.this.minishopInfo.get(trigger);
         }
      });
      return result;
   }
}
