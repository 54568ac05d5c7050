/*
 * Hands out ready-made ExpirationPolicy instances through the INSTANCE singleton. Each factory
 * call returns a new anonymous policy, and every policy rejects a null adapter.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.jvm.internal.Intrinsics;

public final class ExpirationPolicies{

  public static final ExpirationPolicies INSTANCE;

  static {
    final ExpirationPolicies instance = new ExpirationPolicies();
    INSTANCE = instance;
  }

  private ExpirationPolicies() {
  }

  public ExpirationPolicy always() {
    return (ExpirationPolicy) (new ExpirationPolicy() {
      @Override
      public boolean isExpired(CachedAdAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        return true;
      }
    });
  }

  public ExpirationPolicy byCompletedAd(final int limit) {
    return (ExpirationPolicy) (new ExpirationPolicy() {
      @Override
      public boolean isExpired(CachedAdAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        // The bound is inclusive: with limit 3, a counter of 2 is not expired and 3 is. A limit of
        // 0 expires any adapter whose counter is not negative.
        return adapter.getEventCounter() >= limit;
      }
    });
  }

  public ExpirationPolicy never() {
    return (ExpirationPolicy) (new ExpirationPolicy() {
      @Override
      public boolean isExpired(CachedAdAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        return false;
      }
    });
  }
}
