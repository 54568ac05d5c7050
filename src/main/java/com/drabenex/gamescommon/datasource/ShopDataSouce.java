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

/**
 * 	Requests al server para asuntos relacionados con el SHOP
 *
 */
public class ShopDataSouce {

	private final Context context;
	private static ShopDataSouce instance;

	/**
	 * Not final because refreshBaseURL replaces it with a newly built client.
	 */
	private ShopClient client;
	private final CredentialsManager credentialsManager;

	private ShopDataSouce() {
		this.context = CommonModule.provideApplicationContext();
		this.credentialsManager = CredentialsManager.getInstance();
		// The client is built last because createClient reads context, which must already be set.
		this.client = createClient();
	}

    private ShopClient createClient() {
        return PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(context, ShopClient.class);
    }

	public static ShopDataSouce getInstance() {
		if (instance == null) {
			synchronized (ShopDataSouce.class) {
				if (instance == null) {
					instance = new ShopDataSouce();
				}
			}
		}
		return instance;
	}

    //region Services

	public ConfirmationListDTO confirmTransaction(String purchaseData, String signature){

		TransactionInfo transaction = new TransactionInfo(purchaseData,signature);

		try {
			// A network failure is rethrown unchecked. The body is null when the response is
			// unsuccessful, so callers must handle a null result.
			return client.confirmTransaction(credentialsManager.getUserId(), transaction).execute().body();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike confirmTransaction, an IOException here propagates to the caller, and a failed
	 * response yields null.
	 */
	public ProductListDTO getProductList() throws IOException {
		return client.getProductList().execute().body();
	}
	
	//endregion
	
	public void refreshBaseURL(){
		// Requests made after this call use a newly created client.
		this.client = createClient();
	}
	
}
