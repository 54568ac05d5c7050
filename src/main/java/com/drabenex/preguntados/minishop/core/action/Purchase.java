/*
 * Buys a product and credits its items while tracking the outcome: the shop purchase runs first,
 * then the account credit, then the success event. A failure in either of the first two steps
 * records a failed purchase and ends the Completable with that error, so success is tracked only
 * when both have finished.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.minishop.core.domain.PurchaseInfo;
import com.drabenex.preguntados.minishop.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.core.service.AccountService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class Purchase
{
  private final ShopService shopService;
  private final AccountService accountService;
  private final Tracker tracker;

  public Purchase(ShopService shopService, AccountService accountService, Tracker tracker) {
    Intrinsics.checkParameterIsNotNull(shopService, "shopService");
    Intrinsics.checkParameterIsNotNull(accountService, "accountService");
    Intrinsics.checkParameterIsNotNull(tracker, "tracker");
    this.shopService = shopService;
    this.accountService = accountService;
    this.tracker = tracker;
  }

  public final Completable invoke(final PurchaseInfo info) {
    Intrinsics.checkExpressionValueIsNotNull(info, "purchaseInfo");
    // Completable.defer delays the creditItems call until the shop purchase completes, so no
    // credit is requested for a purchase that fails.
    Completable result = this.shopService.purchase(info.getProductId()).andThen(Completable.defer(new Callable() {
      @Override
      public final Completable call() {
        return accountService.creditItems(info.getItems());
      }
    })).doOnError(new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        tracker.trackFailedPurchase(info);
      }
    }).andThen(Completable.fromCallable(new Callable() {
      public final void a() {
        tracker.trackSuccessfulPurchase(info);
      }

      // Returns Unit so fromCallable has a value to discard; the success event fires at
      // subscription time, after both earlier steps complete.
      public Object call() {
        a();
        return Unit.INSTANCE;
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(result, "shopService.purchase(pur\u2026Purchase(purchaseInfo) })");
    return result;
  }

}
