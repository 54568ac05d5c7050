/*
 * Drives QuestionFactoryConfigApiService over a dynamic proxy that implements the Retrofit client
 * interface and records each user id it is asked with. One test shows that a successful fetch is
 * shared and requested only once. The other shows that a failed fetch is dropped, so the next call
 * requests again.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.CachedFactoryConfig;
import com.drabenex.preguntados.questionsfactory.infrastructure.QuestionFactoryRetrofitClient;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class QuestionFactoryConfigApiServiceTest {

    @Test
    public void theConfigIsAskedOnceForTheUserAndEveryLaterFetchGetsTheCachedOne() {
        List<Long> askedUsers = new ArrayList<>();
        QuestionFactoryRetrofitClient client = (QuestionFactoryRetrofitClient) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{QuestionFactoryRetrofitClient.class},
                (proxy, method, args) -> {
                    // Any other client method throws, so the test also shows that the service
                    // calls only getFactoryQuestionSettings.
                    if (!method.getName().equals("getFactoryQuestionSettings")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    // fromCallable defers the work, so askedUsers grows when the Single is
                    // subscribed, not when the proxy method is called.
                    return Single.fromCallable(() -> {
                        askedUsers.add((Long) args[0]);
                        return new QuestionFactoryConfigResponse();
                    });
                });
        // The supplier gives user id 7 to the Retrofit service, which passes it on as the first
        // argument the proxy sees.
        QuestionFactoryConfigApiService service = new QuestionFactoryConfigApiService(
                new QuestionsFactoryRetrofitService(client, () -> 7L), new CachedFactoryConfig());

        Single<GetQuestionFactoryConfig> first = service.fetch();
        GetQuestionFactoryConfig config = first.blockingGet();
        Single<GetQuestionFactoryConfig> second = service.fetch();

        // assertSame on the Single itself shows that the second fetch returns the kept instance
        // instead of building a new request.
        assertSame(first, second);
        assertSame(config, second.blockingGet());
        // Two blockingGet calls with one recorded ask means the result was cached, not requested
        // again.
        assertEquals(1, askedUsers.size());
        assertEquals(Long.valueOf(7L), askedUsers.get(0));
    }

    @Test
    public void aFailedRequestIsNotKeptSoTheNextFetchAsksAgain() {
        List<Long> askedUsers = new ArrayList<>();
        QuestionFactoryRetrofitClient client = (QuestionFactoryRetrofitClient) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{QuestionFactoryRetrofitClient.class},
                (proxy, method, args) -> Single.fromCallable(() -> {
                    askedUsers.add((Long) args[0]);
                    // Only the first subscription throws, so the second fetch can succeed only if
                    // it makes a new request.
                    if (askedUsers.size() == 1) {
                        throw new IOException("no network");
                    }
                    return new QuestionFactoryConfigResponse();
                }));
        QuestionFactoryConfigApiService service = new QuestionFactoryConfigApiService(
                new QuestionsFactoryRetrofitService(client, () -> 7L), new CachedFactoryConfig());

        // test() subscribes at once, so the failure has happened before the second fetch is
        // called.
        service.fetch().test().assertError(IOException.class);
        service.fetch().test().assertValueCount(1);
        // Two asks: the failed Single was not reused.
        assertEquals(2, askedUsers.size());
    }
}
