package com.drabenex.preguntados.utils.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;

/**
 * The session check on every game server answer, as the application adds it to the REST client: an
 * unauthorized answer fails the call and announces the expired session (the application shows its
 * screen from that announcement) without trying to log in again; other answers pass through.
 */
public class AuthInterceptorTest {

    private final AtomicInteger calls = new AtomicInteger();

    private OkHttpClient clientOfServerAnswering(int code) {
        return new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(() -> {
                    throw new AssertionError("no relogin expected");
                }))
                .addInterceptor(chain -> {
                    calls.incrementAndGet();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
                            .message("answer").body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();
    }

    private static Request request() {
        return new Request.Builder().url("http://localhost/users/1/dashboard").build();
    }

    @Test
    public void anUnauthorizedAnswerFailsTheCallAndAnnouncesTheExpiredSession() throws IOException {
        TestObserver<AuthenticationError> expired = AuthenticationErrorNotifier.toObservable().test();

        try {
            clientOfServerAnswering(401).newCall(request()).execute();
            fail("an unauthorized answer must fail the call");
        } catch (UnauthorizedException expected) {
            // the call fails
        }

        expired.assertValueCount(1);
        assertEquals(1, calls.get());
        expired.dispose();
    }

    @Test
    public void otherAnswersPassThroughWithoutAnnouncement() throws IOException {
        TestObserver<AuthenticationError> expired = AuthenticationErrorNotifier.toObservable().test();

        try (Response response = clientOfServerAnswering(500).newCall(request()).execute()) {
            assertEquals(500, response.code());
        }

        expired.assertNoValues();
        expired.dispose();
    }
}
