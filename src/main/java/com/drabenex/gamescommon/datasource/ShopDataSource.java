/*
 * A lazily created singleton that calls the shop endpoints through a Retrofit client built by
 * PreguntadosRetrofitFactory with the application context. refreshBaseURL replaces that client, so
 * later calls use whatever base URL the factory now supplies. Both requests run synchronously on
 * the calling thread and return the parsed response body.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.datasource.client.ShopClient;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import java.io.IOException;

public class ShopDataSource {

    /**
     * Volatile is needed for the double-checked locking below, so another thread can never see a
     * reference to a partly built instance.
     */
    private static volatile ShopDataSource instance = null;
    private final Context mContext;
    private final CredentialsManager mCredentialsManager;
    private ShopClient shopClient;

    private ShopDataSource() {
        mContext = CommonModule.provideApplicationContext();
        mCredentialsManager = CredentialsManager.getInstance();
        this.shopClient = createShopClient();
    }

    private ShopClient createShopClient(){
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(mContext, ShopClient.class);
    }

    public static ShopDataSource getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ShopDataSource.class) {
                if (instance == null) {
                    instance = new ShopDataSource();
                }
            }
        }

        return instance;
    }

    public ProductListDTO getProductList() throws IOException{
        // execute blocks until the response arrives; Retrofit returns a null body for a
        // non-success status.
        return shopClient.getProductList().execute().body();
    }

    public ConfirmationListDTO confirmTransaction(String transactionId, String transactionData){
        TransactionInfo info = new TransactionInfo(transactionId, transactionData);
        try {
            // The user id is read from CredentialsManager at call time; an IOException is rethrown
            // unchecked, unlike getProductList, which declares it.
            return shopClient.confirmTransaction(mCredentialsManager.getUserId(), info).execute().body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void refreshBaseURL() {
        this.shopClient = createShopClient();
    }
}
