/*
 * Builds a Retrofit client whose OkHttp interceptor answers every call itself, using the status
 * and JSON body named in the request's own query parameters. Its call adapter factory is
 * RxErrorHandlingCallAdapterFactory with CommonServerExceptionMapper. Each test calls a Single or
 * a Completable endpoint and inspects, through the RxJava test observer, the error that the
 * returned stream ends with.
 */
package com.drabenex.preguntados.data.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.data.model.exception.CommonServerExceptionMapper;
import com.drabenex.preguntados.data.model.exception.CustomServerException;
import com.drabenex.preguntados.data.model.exception.coins.NotEnoughCoinsException;

import org.junit.Test;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Errors of the game's REST server reach callers through RxErrorHandlingCallAdapterFactory: an HTTP
 * 400 body becomes the mapper's exception, anything else stays as it came.
 */
public class RxErrorHandlingCallAdapterFactoryTest {

    /**
     * The same path and parameters appear with two return types, so the factory's Single and
     * Completable adapters are each exercised.
     */
    interface Api {
        @GET("answer")
        Single<String> single(@Query("status") int status, @Query("body") String body);

        @GET("answer")
        Completable completable(@Query("status") int status, @Query("body") String body);
    }

    /** Answers on this machine with the status and body that the request asks for. */
    private static Api api() {
        // The interceptor never calls chain.proceed, so no request leaves the process; the status
        // and body are read back from the request URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(Integer.parseInt(chain.request().url().queryParameter("status")))
                        .message("answer")
                        .body(ResponseBody.create(chain.request().url().queryParameter("body"),
                                MediaType.get("application/json")))
                        .build())
                .build();
        return new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(new CommonServerExceptionMapper()))
                .build()
                .create(Api.class);
    }

    @Test
    public void aBadRequestBodyBecomesTheMappedException() {
        // Code 2011 in a 400 body comes out as NotEnoughCoinsException.
        api().single(400, "{\"code\":2011,\"message\":\"no coins\"}").test()
                .assertError(NotEnoughCoinsException.class);

        // Code 77 comes back as a CustomServerException carrying the body's code and message, this
        // time on a Completable.
        Throwable error = api().completable(400, "{\"code\":77,\"message\":\"closed\"}").test()
                .errors().get(0);
        assertTrue(error instanceof CustomServerException);
        assertEquals(77, ((CustomServerException) error).getCode());
        assertEquals("closed", error.getMessage());
    }

    @Test
    public void otherStatusesAndUnreadableBodiesKeepTheHttpError() {
        // The same body that is mapped under 400 stays a plain HttpException under 500.
        api().single(500, "{\"code\":2011,\"message\":\"no coins\"}").test()
                .assertError(HttpException.class);
        // A 400 whose body is not JSON also keeps the HttpException.
        api().single(400, "not json").test()
                .assertError(HttpException.class);
    }
}
