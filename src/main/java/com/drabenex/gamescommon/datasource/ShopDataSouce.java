package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.datasource.client.ShopClient;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.tools.api.datasource.RequestLogger;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.utils.AppUtils;

import java.io.IOException;

/**
 * 	Requests al server para asuntos relacionados con el SHOP
 *
 */
public class ShopDataSouce {

	protected Context appContext;
	private static volatile ShopDataSouce instance;

	/**
	 * Not final because refreshBaseURL replaces it with a newly built client.
	 */
	protected ShopClient shopClient;
	protected CredentialsManager credentialsManager;
	protected AppUtils appUtils;
	protected RequestLogger requestLogger;
	protected LoginDataSource loginDataSource;
	protected URLManager urlManager;

	/**
	 * For the injected ShopDataSouce_, which sets every field itself.
	 */
	protected ShopDataSouce() {
	}

	private ShopDataSouce(Context appContext, CredentialsManager credentialsManager) {
		this.appContext = appContext;
		this.credentialsManager = credentialsManager;
		// The client is built last because createClient reads appContext, which must already be set.
		this.shopClient = createClient();
	}

	/**
	 * Called by ShopDataSouce_ once its fields are set. The client comes injected with them, so
	 * nothing is left to build.
	 */
	protected void afterInject() {
	}

    private ShopClient createClient() {
        return PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(appContext, ShopClient.class);
    }

	public static ShopDataSouce getInstance() {
		if (instance == null) {
			synchronized (ShopDataSouce.class) {
				if (instance == null) {
					instance = new ShopDataSouce(CommonModule.provideApplicationContext(), CredentialsManager.getInstance());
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
			return shopClient.confirmTransaction(credentialsManager.getUserId(), transaction).execute().body();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike confirmTransaction, an IOException here propagates to the caller, and a failed
	 * response yields null.
	 */
	public ProductListDTO getProductList() throws IOException {
		return shopClient.getProductList().execute().body();
	}
	
	//endregion
	
	public void refreshBaseURL(){
		// Requests made after this call use a newly created client.
		this.shopClient = createClient();
	}
	
}
