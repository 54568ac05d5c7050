/*
 * Implements ShopClient by forwarding both requests unchanged to a Retrofit client made once in
 * the constructor through PreguntadosRetrofitFactory with its default exception mapper; each
 * method returns that client's Call unexecuted.
 */
package com.drabenex.gamescommon.datasource.client;

import android.content.Context;

import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import retrofit2.Call;

/**
 * The shop client that ShopDataSouce_ injects: the ShopClient requests, made through the
 * Retrofit client built for the given context.
 */
public final class ShopClient_ implements ShopClient {

    private final ShopClient client;

    public ShopClient_(Context context) {
        // Built once per instance and reused for every request.
        client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, ShopClient.class);
    }

    @Override
    public Call<ProductListDTO> getProductList() {
        return client.getProductList();
    }

    /**
     * userId and the transaction info are forwarded as given.
     */
    @Override
    public Call<ConfirmationListDTO> confirmTransaction(long userId, TransactionInfo info) {
        return client.confirmTransaction(userId, info);
    }
}
