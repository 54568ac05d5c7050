/*
 * Shop operations that callers depend on: tying the shop to an activity, forwarding activity
 * results, looking up prices as Singles, and registering products and purchasing as Completables
 * that signal success or failure.
 */
package com.drabenex.preguntados.shop;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ShopService {

    void register(FragmentActivity activity);

    void unregister(FragmentActivity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    Single<String> getLocalizedPrice(ProductDTO product, String currencyPrefix);

    Single<ProductPrice> getStorePrice(ProductDTO product, String currencyPrefix);

    Completable products(List<? extends ProductDTO> products);

    Completable purchase(String productId);
}
