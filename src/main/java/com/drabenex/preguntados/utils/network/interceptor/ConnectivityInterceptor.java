/*
 * OkHttp interceptor that checks the ConnectivityManager before each request and fails the call
 * with NoConnectivityException when no network is active; otherwise the request passes on
 * unchanged.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabenex.preguntados.utils.network.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    private ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; a null active network does not.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isNetworkAvailable()) {
            // Thrown before chain.proceed, so no request is attempted.
            throw new NoConnectivityException();
        }
        return chain.proceed(chain.request());
    }
}
