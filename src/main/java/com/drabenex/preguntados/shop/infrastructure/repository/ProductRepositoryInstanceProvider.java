/*
 * Assembles the product repository stack from app-wide collaborators. provide asks InstanceCache
 * for the object keyed by ProductsCache.class and passes createInMemoryProducts as the way to
 * build one. The builder wires an ApiProductRepository (API client, shop service, filter, mapper,
 * billing service, user id source, app type, store name) and wraps it in a ProductsCache. The same
 * ShopProductsFilter instance is shared by the repository and the cache, and the same ShopService
 * by the repository and its mapper.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.infrastructure.client.ProductsClientInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.filter.ProductListFilter;
import com.drabenex.preguntados.shop.infrastructure.service.BillingServiceV2;

public class ProductRepositoryInstanceProvider {

    public static Products provide() {
        return InstanceCache.instance(ProductsCache.class, ProductRepositoryInstanceProvider::createInMemoryProducts);
    }

    public static ProductsCache createInMemoryProducts() {
        ShopService shopService = ShopProvider.provide();
        ShopProductsFilter productsFilter = new ShopProductsFilter();
        AppVersion appVersion = InstanceCache.get(AppVersion.class);
        // The cast requires the Android application object to be a PreguntadosApplication; any
        // other type throws ClassCastException here.
        String appStoreName = ((PreguntadosApplication) AndroidComponentsFactory.provideApplication()).getAppStoreName();
        CredentialsManager credentialsManager = CredentialsManager.getInstance();

        // credentialsManager::getUserId binds the manager now but defers getUserId to each
        // invocation, so the repository reads the current user id rather than a value captured at
        // construction.
        ApiProductRepository apiProductRepository = new ApiProductRepository(ProductsClientInstanceProvider.provide(),
                shopService,
                productsFilter,
                new ShopProductMapper(new ProductListFilter(), shopService),
                new BillingServiceV2(),
                credentialsManager::getUserId,
                appVersion.getAppType(),
                appStoreName);
        return new ProductsCache(apiProductRepository, productsFilter);
    }
}
