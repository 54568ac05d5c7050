/*
 * Fetches the current user's attribute list over HTTP through a Retrofit client built by
 * PreguntadosRetrofitFactory. refreshBaseURL rebuilds the client exactly as the constructor does,
 * so requests made afterwards use whatever client the factory returns at that moment.
 */
package com.drabenex.preguntados.appboy.datasource;

import com.drabenex.preguntados.appboy.datasource.dto.AppboyAttributeDto;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AppboyDataSource {

    private AppboyClient mClient;

    /**
     * Package-private; AppboyDataSourceCreator builds it for AppboyDataSourceFactory.
     */
    AppboyDataSource() {
        mClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(),
                AppboyClient.class);
    }

    public void refreshBaseURL(){
        mClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(),
                AppboyClient.class);
    }

    public List<AppboyAttributeDto> requestAppboyAttributes() throws IOException {
        Call<List<AppboyAttributeDto>> call = mClient.getAppboyAttributes(CredentialManagerFactory.provideUserId());
        // execute() performs the request synchronously on the calling thread, and transport
        // failures surface as IOException.
        Response<List<AppboyAttributeDto>> response = call.execute();
        // Retrofit gives a null body for a non-successful response, so callers can receive null
        // here.
        return response.body();
    }
}
