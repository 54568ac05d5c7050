/*
 * Combines product listing and purchasing into one interface and adds no methods of its own.
 */
package com.drabenex.piggybank.v1.core.service;

public interface ShopService extends ProductService, PurchaseService {
}
