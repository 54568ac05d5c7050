/*
 * Retrofit interface for the shop API: a GET for the product list and a POST confirming a
 * purchase, with the user id in the URL path and the transaction info sent as the request body.
 */
package com.drabenex.gamescommon.datasource.client;

import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShopClient {

    @GET("products")
    Call<ProductListDTO> getProductList();

    @POST("users/{userId}/post-purchase")
    Call<ConfirmationListDTO> confirmTransaction(@Path("userId") long userId, @Body TransactionInfo info);

}
