/*
 * Joins product listing and purchasing in one type, which ServiceFactory looks up in
 * InstanceCache.
 */
package com.drabenex.piggybank.core.service;

public interface ShopService extends ProductService, PurchaseService {
}
