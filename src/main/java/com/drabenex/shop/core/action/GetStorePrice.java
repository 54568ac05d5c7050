/*
 * Lets callers fetch a product's store price through one invoke call, passing the product id to
 * BillingService and returning its result unchanged.
 */
package com.drabenex.shop.core.action;

import com.drabenex.shop.core.domain.Price;
import com.drabenex.shop.core.service.BillingService;

import k.a.c0;

public final class GetStorePrice
{
  private final BillingService service;
  
  public GetStorePrice(BillingService service)
  {
    this.service = service;
  }
  
  /**
   * The id goes straight to the service, with no check for null or empty values.
   */
  public final c0<Price> invoke(String productId)
  {
    return service.getStorePrice(productId);
  }
}
